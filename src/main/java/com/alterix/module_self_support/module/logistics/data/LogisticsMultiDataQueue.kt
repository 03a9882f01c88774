/*
 * Stores the logistics record and the recommended goods from all loaded pages. It flattens them
 * into one ordered list of typed items for the multi-layout adapter.
 */
package com.alterix.module_self_support.module.logistics.data

import com.alterix.common_res.utils.data.CommonTitleMultiData
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.bean.LogisticsVo

import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils

/**
 * 页面结合成多布局数据结合
 */
class LogisticsMultiDataQueue {
    /**
     * Recommended goods from all pages so far, kept in load order.
     */
    private val footerList: MutableList<GoodsVo> = ArrayList()
    private var logisticsVo: LogisticsVo? = null

    /**
     * getMergeList returns this same instance on every call after clearing and refilling it, so a
     * list it returned earlier changes too.
     */
    private val mergeList: MutableList<IMultiData<*>> = ArrayList()

    fun setLogisticsVo(logisticsVo: LogisticsVo?) {
        this.logisticsVo = logisticsVo
    }

    /**
     * 设置为第一页的数据
     */
    fun setRecommendList(footerList: List<GoodsVo>?) {
        this.footerList.clear()
        this.footerList.addAll(Utils.noNull(footerList))
    }

    /**
     * 追加推荐列表
     */
    fun addRecommendList(footerList: List<GoodsVo>?) {
        this.footerList.addAll(Utils.noNull(footerList))
    }

    /**
     * 获取 [BaseRecyclerAdapter.setCollection] 的列表
     */
    fun getMergeList(): List<IMultiData<*>> {
        mergeList.clear()

        // The header item is added only when logistics are present.
        if (logisticsVo != null) mergeList.add(BaseMultiData<Any?>(Types.TYPE_LOGISTICS_HEADER, logisticsVo))
        // The title is added only when there are goods; for example, logistics plus 3 goods give 5
        // items: the header, the title and 3 cells.
        if (!footerList.isEmpty()) {
            mergeList.add(CommonTitleMultiData("您可能还喜欢"))
            for (f in footerList) mergeList.add(BaseMultiData<Any?>(Types.TYPE_GOOD_CELL, f))
        }
        return mergeList
    }
}
