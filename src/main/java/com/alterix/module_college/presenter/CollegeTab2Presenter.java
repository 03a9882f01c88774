/*
 * Requests one page of section questions through Http.findSelection with quizState 1. The refresh
 * layout, status view and RefreshStatus are bound through RefreshResponseApply before execute. The
 * list is read from "records" and passed to the viewer together with the same RefreshStatus.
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

public class CollegeTab2Presenter extends BaseViewPresenter<CollegeTab2Viewer> {

    public CollegeTab2Presenter(CollegeTab2Viewer businessViewer) {
        super(businessViewer);
    }

    public void requestList(String sectionId, int page, SmartRefreshLayout refreshLayout, StatusViewHelper statusViewHelper, RefreshStatus refreshStatus) {
        // quizState 1 makes Http send quizState=1 and omit quizShow; CollegeTab3Presenter passes 0
        // instead.
        InvokeCallback invokeCallback = Http.findSelection(sectionId, page, 1);
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        // The flag false and the "records" key match CollegeTab3Presenter, so the two tabs differ
        // only in quizState.
        invokeCallback.execute(new PojoContextResponse<List<QuestionBean>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int state, List<QuestionBean> datas) {
                if (getViewer() != null) {
                    // The refreshStatus passed in is handed back, so the viewer can tell which
                    // refresh this page answers.
                    getViewer().updateQuestionList(datas, refreshStatus);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
