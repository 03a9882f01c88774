/*
 * Loads one page of orders, the fixed set of order-status tabs and a page of recommended products
 * for a screen implementing AkcOrderListViewer. Each network call is built by Http and given a
 * RefreshResponseApply tied to the caller's refresh layout and RefreshStatus. It is then executed
 * with a PojoContextResponse whose callback forwards the parsed list to the viewer. Every callback
 * checks getViewer() first, so a response that arrives when no viewer is attached is dropped.
 * requestTabs needs no network and reports synchronously.
 */
package com.alterix.module_order.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.bean.StatusTabVo;
import com.alterix.module_order.http.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class AkcOrderListPresenter extends BaseViewPresenter<AkcOrderListViewer> {

    public AkcOrderListPresenter(AkcOrderListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }


    /**
     * The filter map and page go straight to Http.getAkcOrderList. The same refreshStatus is
     * handed to both the response applier and the viewer, so the screen can match the result to
     * the request that produced it.
     */
    public void requestOrderList(int page, HashMap<String, Object> map, SmartRefreshLayout smartRefreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback akcOrderList = Http.getAkcOrderList(page, map);
        akcOrderList.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper));
        akcOrderList.execute(new PojoContextResponse<List<OrderVo>>(getActivity(), false) {
            @Override
            public void onResponsePojo(int code, List<OrderVo> data) {
                if (getViewer() != null) {
                    getViewer().updateOrderList(data, refreshStatus);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, int errorCode, String message) {
                // Base failure handling runs first. An empty list is then reported, so the viewer
                // is called on failure as well as on success, just with no orders.
                super.onResponseFailure(statusCode, errorCode, message);
                if (getViewer() != null) {
                    getViewer().updateOrderList(new ArrayList<>(), refreshStatus);
                }
            }
        });
    }

    public void requestTabs() {
        List<StatusTabVo> datas = new ArrayList<>();
        // A null status array marks the unfiltered tab. Each other tab carries the status codes it
        // covers, matching getAkcOrderStatus; for example, the last tab groups codes 4 to 7. Code
        // 9 has no tab of its own, so such orders appear only under the first tab.
        datas.add(new StatusTabVo(null, "全部"));
        datas.add(new StatusTabVo(new int[]{0}, "待付款"));
        datas.add(new StatusTabVo(new int[]{1}, "待发货"));
        datas.add(new StatusTabVo(new int[]{2}, "待收货"));
        datas.add(new StatusTabVo(new int[]{8}, "已完成"));
        datas.add(new StatusTabVo(new int[]{4, 5, 6, 7}, "已取消"));

        if (getViewer() != null) {
            getViewer().updateTabs(datas);
        }

    }

    /**
     * Unlike requestOrderList, no StatusViewHelper is attached and there is no failure override,
     * so setRecommendInfo is not called when the request fails.
     */
    public void getRecommendList(int page, SmartRefreshLayout smartRefreshLayout, RefreshStatus refreshStatus) {
        InvokeCallback invoke = Http.getGuessLikeProductList(page);
        invoke.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus));
        invoke.execute(new PojoContextResponse<List<GuessLikeCommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<GuessLikeCommodityVo> data) {
                if (getViewer() != null) {
                    getViewer().setRecommendInfo(data, refreshStatus);
                }
            }
        });
    }
}
