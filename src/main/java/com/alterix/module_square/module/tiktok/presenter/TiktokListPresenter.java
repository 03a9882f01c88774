/*
 * Loads commodity records for a category and keyword and reports them to the list viewer with the
 * caller's RefreshStatus, which is passed back unchanged on success and on failure. A
 * RefreshResponseApply bound to the given refresh layout is attached to the request before it
 * runs.
 */
package com.alterix.module_square.module.tiktok.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class TiktokListPresenter extends BaseViewPresenter<TiktokListViewer> {

    public TiktokListPresenter(TiktokListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTiktokList(int categoryId, String keyword, SmartRefreshLayout layout, RefreshStatus refreshStatus) {
        InvokeCallback invokeCallback = Http.requestTiktokList(categoryId, keyword);
        // Attached before execute, so it is in place when the response arrives.
        invokeCallback.setResponseApply(new RefreshResponseApply(layout, refreshStatus));
        invokeCallback.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int i, List<CommodityVo> list) {
                if (getViewer() != null) {
                    getViewer().updateTiktokList(list, refreshStatus);
                }
            }

            @Override
            public void onResponseFailure(int httpCode, int errorCode, String error) {
                if (getViewer() != null) {
                    getViewer().updateTiktokList(null, refreshStatus);
                }
                if (getViewer() != null) {
                    getViewer().onResponseError(error);
                }
            }
        });
    }
}
