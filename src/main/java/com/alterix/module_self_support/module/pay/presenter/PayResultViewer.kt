/*
 * Receives a page of goods from the presenter, possibly null, with its refresh status.
 */
package com.alterix.module_self_support.module.pay.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.base.framework.mvp.Viewer

interface PayResultViewer : Viewer {

    fun updateGuessLikeGoods(list: List<GoodsVo>?, refreshStatus: RefreshStatus)
}
