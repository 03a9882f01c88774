/*
 * Callbacks through which the brand presenter hands a page of brands, with its refresh status, and
 * the banner list to the view.
 */
package com.alterix.module_self_support.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_self_support.bean.BrandGoodsVo
import tellebex.base.framework.mvp.Viewer

interface SelfSupportBrandViewer: Viewer {
    fun updateBrandList(goods: List<BrandGoodsVo>?, refreshStatus: RefreshStatus)
    fun updateBanner(banners: List<BannerVo>?)
}
