/*
 * Requests one page of section questions through Http.findSelection with quizState 0.
 * RefreshResponseApply binds the refresh layout, status view and RefreshStatus before execute. The
 * "records" list goes to the viewer together with the same RefreshStatus.
 */
package com.alterix.module_college.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_college.bean.QuestionBean;
import com.alterix.module_college.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class CollegeTab3Presenter extends BaseViewPresenter<CollegeTab3Viewer> {

    public CollegeTab3Presenter(CollegeTab3Viewer businessViewer) {
        super(businessViewer);
    }

    public void requestList(String sectionId, int page, SmartRefreshLayout refreshLayout, StatusViewHelper statusViewHelper, RefreshStatus refreshStatus) {
        // quizState 0 makes Http send quizShow=1 instead of any quizState, unlike
        // CollegeTab2Presenter's 1.
        InvokeCallback invokeCallback = Http.findSelection(sectionId, page, 0);
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        // Parsed from the "records" field with the flag false, the same as in
        // CollegeTab2Presenter.
        invokeCallback.execute(new PojoContextResponse<List<QuestionBean>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int state, List<QuestionBean> datas) {
                if (getViewer() != null) {
                    // The page is skipped when no viewer is attached; otherwise it is passed on
                    // with the caller's refreshStatus.
                    getViewer().updateQuestionList(datas, refreshStatus);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
