/*
 * Loads the college home module data and pushes the InfoVo to the viewer. A start-time field
 * blocks repeat calls while a request is under one second old, and the field is cleared when the
 * request ends. Refresh and status views are driven through RefreshResponseApply, always with
 * REFRESH_DATA. A response reaches the viewer only when dataChecker.isCached returns false for the
 * key "infoVo".
 */
package com.alterix.module_college.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_college.bean.InfoVo;
import com.alterix.module_college.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class CollegeRecommendPresenter extends BaseViewPresenter<CollegeRecommendViewer> {
    /**
     * Held for the presenter's lifetime, so it compares each home response against what it saw
     * before under the same key.
     */
    private DataChecker dataChecker = new DataChecker();
    /**
     * Start time of the request in flight in milliseconds, or 0 when none is pending.
     */
    private long isRequestHomeTime;

    public CollegeRecommendPresenter(CollegeRecommendViewer businessViewer) {
        super(businessViewer);
    }

    public void requestInfo(SmartRefreshLayout refreshLayout, StatusViewHelper statusViewHelper) {
        // Example: a call at time 5000 stores 5000, and a second call at 5400 returns early
        // because 400 < 1000. Once onResponseEnd resets the field to 0, the next call always
        // passes.
        if ((System.currentTimeMillis() - isRequestHomeTime) < 1000L) {
            return;
        }
        isRequestHomeTime = System.currentTimeMillis();

        InvokeCallback invokeCallback = Http.getCollegeHomeList();
        // REFRESH_DATA is fixed here, so every call is handled as a full refresh rather than a
        // page load.
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper));
        invokeCallback.execute(new PojoContextResponse<InfoVo>(getActivity(), false) {
            @Override
            public void onResponsePojo(int state, InfoVo datas) {
                // Skips the viewer when no viewer is attached or when isCached returns true for
                // this InfoVo.
                if (getViewer() != null && !dataChecker.isCached("infoVo", datas)) {
                    getViewer().updateInfo(datas);
                }
            }

            @Override
            public void onResponseEnd(int state) {
                super.onResponseEnd(state);
                // Cleared at the end of every request, so the one-second guard blocks only while a
                // request is pending.
                isRequestHomeTime = 0L;
            }
        });
    }


    @Override
    public void willDestroy() {

    }
}
