/*
 * Requests the child categories under a parent id and passes the returned tab list straight to
 * updateTabs. Unlike CollegePresenter, it prepends no tab and does not replace a null list. The
 * response object is built with the current activity and the flag true.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class CollegeListPresenter extends BaseViewPresenter<CollegeListViewer> {

    public CollegeListPresenter(CollegeListViewer businessViewer) {
        super(businessViewer);
    }

    /**
     * Uses the non-v6 category endpoint; categoryId is sent as parentId.
     */
    public void getTabList(String categoryId) {
        Http.bsCategoryList(categoryId).execute(new PojoContextResponse<List<TypeTabVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int state, List<TypeTabVo> list) {
                if (getViewer() != null) {
                    getViewer().updateTabs(list);
                }

            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
