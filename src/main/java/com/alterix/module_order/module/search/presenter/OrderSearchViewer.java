/*
 * View contract that receives the order list from a search.
 */
package com.alterix.module_order.module.search.presenter;

import com.alterix.module_order.bean.OrderVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface OrderSearchViewer extends Viewer {

    void updateOrderList(List<OrderVo> result);
}
