/*
 * Receives the order detail loaded by OrderDetailPresenter, which may be null.
 */
package com.alterix.module_oil.module.order.presenter

import com.alterix.module_oil.bean.OilOrderBean
import tellebex.base.framework.mvp.Viewer

interface OrderDetailViewer : Viewer {
    fun setOrderDetail(oilOrderBean:OilOrderBean?)
}
