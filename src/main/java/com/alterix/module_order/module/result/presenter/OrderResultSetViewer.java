/*
 * View contract for a single-order result, which may be passed null.
 */
package com.alterix.module_order.module.result.presenter;

import com.alterix.module_order.bean.OrderVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface OrderResultSetViewer extends Viewer {

    void updateOrderList(List<OrderVo> result);
}
