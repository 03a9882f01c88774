/*
 * Presenter that only binds a CommunityCollegeViewer through the base constructor and makes no
 * requests.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class CommunityCollegePresenter extends BaseViewPresenter<CommunityCollegeViewer> {

    public CommunityCollegePresenter(CommunityCollegeViewer businessViewer) {
        super(businessViewer);
    }



    @Override
    public void willDestroy() {

    }
}
