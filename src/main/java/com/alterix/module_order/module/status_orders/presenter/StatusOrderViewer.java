/*
 * View contract that receives the tab list to show.
 */
package com.alterix.module_order.module.status_orders.presenter;

import com.alterix.module_order.bean.OrderTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface StatusOrderViewer extends Viewer {

    void updateTabs(List<OrderTabVo> tabs);
}
