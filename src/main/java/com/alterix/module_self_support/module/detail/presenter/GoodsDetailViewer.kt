/*
 * Receives the product detail, possibly null, that GoodsDetailPresenter loads.
 */
package com.alterix.module_self_support.module.detail.presenter

import com.alterix.module_self_support.module.detail.bean.GoodsDetail
import tellebex.base.framework.mvp.Viewer

interface GoodsDetailViewer : Viewer {
    /**
     * 更新商品详情
     */
    fun setGoodsdDtail(goodsDetail: GoodsDetail?)
}
