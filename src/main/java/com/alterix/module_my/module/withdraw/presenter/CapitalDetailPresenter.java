/*
 * Loads paged capital records and the list of capital types for the capital detail screen. Page
 * requests carry a RefreshResponseApply built from the caller's refresh layout, refresh status and
 * status view helper, so the response also drives those widgets. The parsed page and the same
 * refreshStatus are then handed to the viewer.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_my.bean.CaptialDetailBean;
import com.alterix.module_my.bean.EventTypeBean;
import com.alterix.module_my.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class CapitalDetailPresenter extends BaseViewPresenter<CapitalDetailViewer> {
    public CapitalDetailPresenter(CapitalDetailViewer viewer) {
        super(viewer);
    }

    public void requestCapitalList(int currentPage,int pageSize, boolean isShowDialog, SmartRefreshLayout refreshLayout,RefreshStatus refreshStatus,StatusViewHelper statusViewHelper) {
        InvokeCallback invokeCallback = Http.getCapitalList(currentPage,pageSize, isShowDialog);
        // Must be attached before execute so the refresh and status widgets see this request's
        // outcome.
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout,refreshStatus,statusViewHelper));
        invokeCallback.execute(new PojoContextResponse<CaptialDetailBean>(getActivity(),false) {
            @Override
            public void onResponsePojo(int i, CaptialDetailBean captialDetailBean) {
                if (getViewer() != null) {
                    // Echoes the caller's refreshStatus so the viewer can tell how this page was
                    // requested.
                    getViewer().setCapitalDetailInfo(captialDetailBean,refreshStatus);
                }
            }
        });
    }

    public void getTypeList(boolean isShowDialog){
        // The result goes to setTypeList; its EventTypeBean items are the same type that
        // CapitalTypeSelectPopupWindow.setTypeList accepts.
        Http.getEventTypeList(isShowDialog).execute(new PojoContextResponse<List<EventTypeBean>>(getActivity(),true) {
            @Override
            public void onResponsePojo(int i, List<EventTypeBean> eventTypeBeans) {
                if (getViewer()!=null)
                    getViewer().setTypeList(eventTypeBeans);
            }
        });
    }
    @Override
    public void willDestroy() {

    }
}
