/*
 * View contract for the station detail screen; it receives the station bean and the payment URL,
 * and either may be null.
 */
package com.alterix.module_oil.module.location.presenter

import com.alterix.module_oil.bean.OilStationDetailBean

import tellebex.base.framework.mvp.Viewer

interface OilDetailViewer : Viewer {
    fun setOilStationView(oilStationDetailBean: OilStationDetailBean?)
    fun setPaymentUrl(url: String?)
}
