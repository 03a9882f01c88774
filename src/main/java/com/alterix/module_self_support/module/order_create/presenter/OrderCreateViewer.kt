/*
 * Callbacks the order presenter invokes to deliver the chosen address, pay popup data, creation
 * errors and freight.
 */
package com.alterix.module_self_support.module.order_create.presenter

import com.alterix.module_self_support.module.address.bean.AddressVo

import tellebex.base.framework.mvp.Viewer

interface OrderCreateViewer : Viewer {
    fun updateAddress(it: AddressVo?)
    fun showPayPopWindow(akcIds: String?, price: String?)
    fun setCreateOrderFail(errorMsg: String?)
    fun updateFreight(price: Float?)
}
