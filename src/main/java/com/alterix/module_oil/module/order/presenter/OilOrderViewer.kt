/*
 * Defines the callbacks the order presenter uses to hand discount info and order pages to its
 * view; both values may be null.
 */
package com.alterix.module_oil.module.order.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_oil.bean.OilDiscountBean
import com.alterix.module_oil.bean.OilOrderBean
import tellebex.base.framework.mvp.Viewer

interface OilOrderViewer : Viewer {
    fun setDiscountInfo(oilDiscountBean:OilDiscountBean?)
    fun setOrderList(oilOrderBeans: List<OilOrderBean?>?, refreshStatus: RefreshStatus?)
}
