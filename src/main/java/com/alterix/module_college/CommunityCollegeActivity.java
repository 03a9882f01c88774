/*
 * Entry screen for the /college/home route. It only hosts a CollegeFragment in fragment_container.
 * It also forwards every activity result to UMShareAPI, so share or sign-in flows started from
 * this screen receive their callbacks.
 */
package com.alterix.module_college;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.tellebex.common_module.base.BaseActivity;
import com.alterix.module_college.presenter.CommunityCollegePresenter;
import com.alterix.module_college.presenter.CommunityCollegeViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;

@Route(path = "/college/home")
public class CommunityCollegeActivity extends BaseActivity
        implements CommunityCollegeViewer {
    @PresenterLifeCycle
    CommunityCollegePresenter presenter = new CommunityCollegePresenter(this);

    @Override
    public Activity getActivity() {
        // The super call's result is ignored; this activity is returned.
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_college_activity_community_college);
        // The fragment is added without a tag.
        showFragment(new CollegeFragment(), R.id.fragment_container, "");
    }

    /**
     * Loading is left to the hosted fragment.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must reach UMShareAPI after the normal handling, or share and sign-in flows
        // begun here never get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
