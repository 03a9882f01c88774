/*
 * Callback through which the category presenter delivers a page of goods, possibly null, and the
 * refresh status of that load.
 */
package com.alterix.module_self_support.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.base.framework.mvp.Viewer

interface SelfSupportCategoryViewer: Viewer {
    fun updateGoodsList(goods: List<GoodsVo>?, refreshStatus: RefreshStatus)
}
