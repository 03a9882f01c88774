/*
 * Merges an optional banner list and a list of brand entries into one flat list of typed rows for
 * a multi-type list. The setters only store data, and getMergeList rebuilds the rows from that
 * stored state on each call.
 */
package com.alterix.module_self_support.data

import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.BrandGoodsVo
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils

/**
 * 帮助merge品牌list与banner
 */
class BrandMultiDataQueue {
    /**
     * Stays null until setBanners is called; null or empty means no banner row.
     */
    private var banners: List<BannerVo>? = null //顶部轮播图列表数据

    private val footerList: MutableList<BrandGoodsVo> = ArrayList() //列表数据

    private val mergeList: MutableList<IMultiData<*>> = ArrayList() //类型整合后的列表

    fun setBanners(banners: List<BannerVo>?) {
        this.banners = banners
    }

    fun setBrandList(footerList: List<BrandGoodsVo>?) {
        this.footerList.clear()
        val collection: Collection<BrandGoodsVo> = Utils.noNull(footerList)
        this.footerList.addAll(collection)
    }

    fun addBrandList(footerList: List<BrandGoodsVo>?) {
        val collection: Collection<BrandGoodsVo> = Utils.noNull(footerList)
        this.footerList.addAll(collection)
    }

    fun getMergeList(): List<IMultiData<*>> {
        // Cleared and refilled on every call, so the same instance is returned and any list got
        // earlier changes too.
        mergeList.clear()

        if (!banners.isNullOrEmpty()) {
            // All banners share one row: 3 banners and 2 brands give 3 rows.
            mergeList.add(BaseMultiData(Types.TYPE_BANNER, banners))
        }

        if (footerList.isNotEmpty()) {
            for (vo: BrandGoodsVo in footerList) {
                mergeList.add(BaseMultiData(Types.TYPE_BRAND_CELL, vo))
            }
        }

        return mergeList
    }


}
