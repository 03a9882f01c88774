/*
 * Looks up a single order by id and time with Http.getOrderSet and hands the viewer a list of at
 * most one order. An empty id or a failed request calls updateOrderList with null. Every viewer
 * call first checks that a viewer is still attached.
 */
package com.alterix.module_order.module.result.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.http.Http;

import java.util.ArrayList;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.util_lib.java.TextUtil;

public class OrderResultSetPresenter extends BaseViewPresenter<OrderResultSetViewer> {

    public OrderResultSetPresenter(OrderResultSetViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void searchOrders(String orderId, int time) {
        // An empty id returns before any request, with null passed to the viewer.
        if (TextUtil.isEmpty(orderId)) {
            if (getViewer() != null) {
                getViewer().updateOrderList(null);
            }
            return;
        }

        Http.getOrderSet(orderId, time).execute(new PojoContextResponse<OrderVo>(getActivity(), true) {

            @Override
            public void onResponsePojo(int code, OrderVo result) {
                if (getViewer() != null) {
                    // The single result is wrapped in a list so it fits the list-based viewer: one
                    // order gives a one-item list, and a null result gives an empty list rather
                    // than null.
                    ArrayList<OrderVo> orderVos = new ArrayList<>();
                    if (result != null) {
                        orderVos.add(result);
                    }

                    getViewer().updateOrderList(orderVos);
                }
            }

            @Override
            public void onResponseFailure(int code, int errorHttpCode, String errorMessage) {
                // super runs first so the base failure handling still happens before the viewer is
                // cleared.
                super.onResponseFailure(code, errorHttpCode, errorMessage);
                if (getViewer() != null) {
                    getViewer().updateOrderList(null);
                }
            }
        });
    }
}
