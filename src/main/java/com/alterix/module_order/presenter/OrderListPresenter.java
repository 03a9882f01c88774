/*
 * Drives an order list screen implementing OrderListViewer. It supplies fixed status tabs, loads
 * order pages from either the general order list or the safeguard-rights list, and loads
 * recommended products. Each request gets a RefreshResponseApply bound to the caller's refresh
 * layout and RefreshStatus. Its PojoContextResponse forwards results to the viewer only while
 * getViewer() is non-null. Both order-list loads report a failure as an empty list through the
 * same updateOrderList method, so the viewer receives success and failure in one place.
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

public class OrderListPresenter extends BaseViewPresenter<OrderListViewer> {

    public OrderListPresenter(OrderListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * The filter map and page pass straight through to Http.getOrderList. refreshStatus flows to
     * both the applier and the viewer, so the screen can pair this result with its request.
     */
    public void requestOrderList(int page, HashMap<String, Object> map, SmartRefreshLayout smartRefreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback orderList = Http.getOrderList(page, map);
        orderList.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper));
        orderList.execute(new PojoContextResponse<List<OrderVo>>(getActivity(), false) {
            @Override
            public void onResponsePojo(int code, List<OrderVo> data) {
                if (getViewer() != null) {
                    getViewer().updateOrderList(data, refreshStatus);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, int errorCode, String message) {
                // Base failure handling runs first. The empty list then lets the viewer finish
                // this refreshStatus with zero orders.
                super.onResponseFailure(statusCode, errorCode, message);
                if (getViewer() != null) {
                    getViewer().updateOrderList(new ArrayList<>(), refreshStatus);
                }
            }
        });
    }

    public void requestTabs() {
        List<StatusTabVo> datas = new ArrayList<>();
        // Null means no status filter. The other tabs carry the status codes that getOrderStatus
        // also labels, with codes 5, 6 and 7 merged into the last tab.
        datas.add(new StatusTabVo(null, "全部"));
        datas.add(new StatusTabVo(new int[]{1}, "待结算"));
        datas.add(new StatusTabVo(new int[]{3}, "已结算"));
        datas.add(new StatusTabVo(new int[]{2}, "冻结中"));
        datas.add(new StatusTabVo(new int[]{4}, "失效"));
        datas.add(new StatusTabVo(new int[]{5, 6, 7}, "维权/处罚"));

        if (getViewer() != null) {
            getViewer().updateTabs(datas);
        }

    }

    /**
     * Overload for the safeguard-rights list. orderType, status and id select the records instead
     * of a filter map, but results and failures reach the viewer exactly as in the map-based load.
     */
    public void requestOrderList(int orderType, int status, int page, long id, SmartRefreshLayout smartRefreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback invoke = Http.getSafeguardRightsOrderList(orderType, status, page, id);
        invoke.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper));
        invoke.execute(new PojoContextResponse<List<OrderVo>>(getActivity(), false) {
            @Override
            public void onResponsePojo(int code, List<OrderVo> data) {
                if (getViewer() != null) {
                    getViewer().updateOrderList(data, refreshStatus);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, int errorCode, String message) {
                super.onResponseFailure(statusCode, errorCode, message);
                if (getViewer() != null) {
                    getViewer().updateOrderList(new ArrayList<>(), refreshStatus);
                }
            }
        });
    }

    /**
     * No StatusViewHelper is attached and failures are not overridden, so setRecommendInfo runs
     * only on success.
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
