/*
 * Presenter that holds a CollegeTab1Viewer and makes no requests.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class CollegeTab1Presenter extends BaseViewPresenter<CollegeTab1Viewer> {

    public CollegeTab1Presenter(CollegeTab1Viewer businessViewer) {
        super(businessViewer);
    }


    @Override
    public void willDestroy() {

    }
}
