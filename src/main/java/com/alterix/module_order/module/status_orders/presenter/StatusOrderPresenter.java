/*
 * Builds a fixed pair of tabs locally, with no request: id 0 "我的维权" (my rights cases) and id 1
 * "粉丝维权" (fans' rights cases). It passes them straight to the viewer if one is attached.
 */
package com.alterix.module_order.module.status_orders.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_order.bean.OrderTabVo;

import java.util.ArrayList;
import java.util.List;

public class StatusOrderPresenter extends BaseViewPresenter<StatusOrderViewer> {


    public StatusOrderPresenter(StatusOrderViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTabs() {
        List<OrderTabVo> orderTabVos = new ArrayList<>();
        orderTabVos.add(new OrderTabVo(0, "我的维权"));
        orderTabVos.add(new OrderTabVo(1, "粉丝维权"));

        if (getViewer() != null) {
            getViewer().updateTabs(orderTabVos);
        }
    }
}
