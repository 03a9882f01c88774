/*
 * View callback through which the presenter delivers recommended goods; refreshStatus tells the
 * implementer whether the page replaces or extends the list.
 */
package com.alterix.module_self_support.module.order_end.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.base.framework.mvp.Viewer

interface OrderEndViewer : Viewer {
    /**
     * 更新推荐列表
     *
     * @param list
     * @param refreshStatus
     */
    fun updateGuessLikeGoods(list: List<GoodsVo>?, refreshStatus: RefreshStatus)
}
