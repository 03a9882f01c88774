/*
 * Callback through which OrderFindListPresenter passes search results to OrderFindListActivity.
 */
package com.alterix.module_order.module.find_order.presenter;

import com.alterix.module_order.bean.OrderVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface OrderFindListViewer extends Viewer {
    /**
     * Implementations must accept null, because OrderFindListActivity calls this with null during
     * setup.
     */
    void updateOrderList(List<OrderVo> orderList);
}
