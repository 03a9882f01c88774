/*
 * Receives header data for an order index screen, along with the requested time range and the
 * refresh flag.
 */
package com.alterix.module_order.presenter;

import com.alterix.module_order.bean.OrderHeaderVo;

import tellebex.base.framework.mvp.Viewer;

public interface OrderIndexViewer extends Viewer {
    void updateHeaderData(long startTime, long endTime, OrderHeaderVo data, boolean isRefresh);
}
