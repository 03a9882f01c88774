/*
 * Loads one page of flash-sale products for a time slot. The request is bound to the caller's
 * refresh layout and status helper through RefreshResponseApply. The "records" field of the
 * response is parsed into a CommodityVo list and passed to the viewer together with the caller's
 * RefreshStatus, so the viewer can choose between replacing its list and appending to it.
 */
package com.alterix.module_square.module.falsh_sale.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class FlashSaleListPresenter extends BaseViewPresenter<FlashSaleListViewer> {


    public FlashSaleListPresenter(FlashSaleListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {
    }

    public void requestCommodityList(int hour, int page, SmartRefreshLayout smartRefreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback call = Http.requestFlashSaleProductList(hour, page);
        call.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper));
        // The "records" key names the response field that holds the product list.
        call.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<CommodityVo> vos) {
                // Skips the update when the response arrives after the viewer has detached.
                if (getViewer() != null) {
                    getViewer().updateCommodityList(vos, refreshStatus);
                }
            }
        });
    }
}
