/*
 * Shows the course text passed in the arguments under courseContent, bound once when the view is
 * set up.
 */
package com.alterix.module_college;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_college.presenter.CollegeTab1Presenter;
import com.alterix.module_college.presenter.CollegeTab1Viewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class CollegeTabFragment1 extends BaseFragment
        implements CollegeTab1Viewer {
    @PresenterLifeCycle
    CollegeTab1Presenter presenter = new CollegeTab1Presenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_tab_fragemnt1;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // A missing courseContent key yields null, which is what gets bound.
        String courseContent = getNoNullArguments().getString("courseContent");
        bindText(R.id.courseContent, courseContent);
    }

    /**
     * Nothing is fetched; the text comes only from the arguments.
     */
    @Override
    protected void loadData() {

    }
}
