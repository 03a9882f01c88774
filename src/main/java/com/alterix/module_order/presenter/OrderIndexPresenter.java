/*
 * Fetches the order header summary and hands it to an OrderIndexViewer together with the start and
 * end times of the requested range. The parameter map is read again inside the callback, so the
 * range reported is whatever the map holds when the response arrives.
 */
package com.alterix.module_order.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_order.bean.OrderHeaderVo;
import com.alterix.module_order.http.Http;

import java.util.HashMap;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class OrderIndexPresenter extends BaseViewPresenter<OrderIndexViewer> {

    public OrderIndexPresenter(OrderIndexViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * paramsMap must hold Long values under "startTime" and "endTime", because they are cast and
     * unboxed into the viewer's long parameters. isRefresh goes both to PojoContextResponse and
     * back to the viewer.
     */
    public void requestHeaderInfo(HashMap<String, Object> paramsMap, boolean isRefresh) {
        final InvokeCallback orderHeaderInfo = Http.getOrderHeaderInfo(paramsMap);
        orderHeaderInfo.execute(new PojoContextResponse<OrderHeaderVo>(getActivity(), isRefresh) {
            @Override
            public void onResponsePojo(int code, OrderHeaderVo data) {
                if (getViewer() != null) {
                    getViewer().updateHeaderData((Long) paramsMap.get("startTime"), (Long) paramsMap.get("endTime"),
                            data, isRefresh);
                }
            }
        });
    }
}
