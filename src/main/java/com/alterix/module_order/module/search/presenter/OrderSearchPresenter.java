/*
 * Searches orders by the typed text through Http.getSearchOrderList, with the second argument
 * fixed at 0. On success it passes the returned list to the viewer if one is still attached. No
 * failure override is given, so updateOrderList is called only from onResponsePojo.
 */
package com.alterix.module_order.module.search.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class OrderSearchPresenter extends BaseViewPresenter<OrderSearchViewer> {
    public OrderSearchPresenter(OrderSearchViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void searchOrders(String orderId) {
        Http.getSearchOrderList(orderId, 0).execute(new PojoContextResponse<List<OrderVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int code, List<OrderVo> result) {
                // The response can arrive after the viewer is gone, so the null check guards the
                // callback.
                if (getViewer() != null) {
                    getViewer().updateOrderList(result);
                }
            }
        });
    }
}
