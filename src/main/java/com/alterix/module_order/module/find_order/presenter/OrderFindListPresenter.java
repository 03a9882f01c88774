/*
 * Runs the order search for a trade parent id through Http.getSearchOrderList. The parsed list is
 * passed to the viewer's updateOrderList.
 */
package com.alterix.module_order.module.find_order.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class OrderFindListPresenter extends BaseViewPresenter<OrderFindListViewer> {

    public OrderFindListPresenter(OrderFindListViewer viewer) {
        super(viewer);
    }


    public void searchOrders(String tradeParentId) {
        // The response arrives later, so by that time the screen may no longer have a viewer
        // attached.
        Http.getSearchOrderList(tradeParentId, 1).execute(new PojoContextResponse<List<OrderVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int code, List<OrderVo> orderList) {
                // Skips the update when getViewer() returns null, so the list is never touched
                // without a viewer.
                if (getViewer() != null) {
                    getViewer().updateOrderList(orderList);
                }
            }
        });
    }


    @Override
    public void willDestroy() {

    }
}
