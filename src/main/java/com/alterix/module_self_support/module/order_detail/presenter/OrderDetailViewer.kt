/*
 * Callbacks for order-detail results. A null order can arrive when the request fails, and
 * refreshStatus tells replacing from appending.
 */
package com.alterix.module_self_support.module.order_detail.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.AkcOrderVo
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.base.framework.mvp.Viewer

interface OrderDetailViewer : Viewer {

    fun updateOrderDetail(orderVo: AkcOrderVo?)

    fun updateGuessLikeGoods(goodsVoList: List<GoodsVo>?, refreshStatus: RefreshStatus);
}
