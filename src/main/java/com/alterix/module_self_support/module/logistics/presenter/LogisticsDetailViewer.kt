/*
 * Callbacks the logistics presenter uses to hand results to the screen: logistics that may be
 * null, and a page of goods tagged with its refresh status.
 */
package com.alterix.module_self_support.module.logistics.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.bean.LogisticsVo

import tellebex.base.framework.mvp.Viewer

interface LogisticsDetailViewer : Viewer {

    /**
     * 刷新物流信息
     */
    fun updateLogistics(logisticsVo: LogisticsVo?)

    /**
     * 刷新猜你喜欢列表
     */
    fun updateGuessLikeGoods(goods: List<GoodsVo>?, refreshStatus: RefreshStatus)

}
