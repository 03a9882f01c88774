/*
 * Loads one page of the v6 article list for a section and icon. Before execute,
 * RefreshResponseApply ties the request to the given refresh layout, refresh status and status
 * view. The parsed list goes to the viewer together with the same RefreshStatus, so the viewer
 * knows which kind of refresh the page answers.
 */
package com.alterix.module_college.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_college.bean.CollegeItemBean;
import com.alterix.module_college.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class CollegeListFragmentPresenter extends BaseViewPresenter<CollegeListFragmentViewer> {

    public CollegeListFragmentPresenter(CollegeListFragmentViewer businessViewer) {
        super(businessViewer);
    }


    /**
     * Passing a currentMenuId of 0 lets Http.bsArticleList derive the article type from whether
     * categoryId is empty.
     */
    public void requestArticleList(int pageNo, String categoryId, String parentId, int currentMenuId, int sorting, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback callback = Http.bsArticleList(categoryId, parentId, sorting, currentMenuId, pageNo);
        // Set before execute so that this request's result drives the refresh layout and status
        // view.
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        // The "records" argument names the response field that the list is read from.
        callback.execute(new PojoResponse<List<CollegeItemBean>>("records") {
            @Override
            public void onResponsePojo(int state, List<CollegeItemBean> datas) {
                if (getViewer() != null) {
                    // The caller's refreshStatus is passed back unchanged alongside the page.
                    getViewer().setArticleList(datas, refreshStatus);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
