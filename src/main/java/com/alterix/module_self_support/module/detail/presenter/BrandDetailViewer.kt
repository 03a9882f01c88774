/*
 * Receives brand detail results from BrandDetailPresenter: the brand itself, then product rows
 * ready for a multi-type list, with the refresh status they came from.
 */
package com.alterix.module_self_support.module.detail.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.BrandGoodsVo
import tellebex.base.framework.mvp.Viewer
import tellebex.common.simplify.adapter.multi.IMultiData

interface BrandDetailViewer : Viewer {
    /**
     * 更新品牌信息
     */
    fun updateBrandInfo(brand: BrandGoodsVo?)

    /**
     * 更新品牌商品信息
     */
    fun updateGoods(multiDataList: List<IMultiData<*>>?, refreshStatus: RefreshStatus)
}
