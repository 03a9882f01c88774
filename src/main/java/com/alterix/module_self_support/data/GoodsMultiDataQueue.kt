/*
 * Turns the stored goods entries into one TYPE_GOOD_CELL row each for a multi-type list.
 * setGoodsList replaces the entries, addGoodsList appends a further page, and getMergeList
 * rebuilds the rows from them.
 */
package com.alterix.module_self_support.data

import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils

/**
 * 帮助整合商品list
 */
class GoodsMultiDataQueue {

    private val footerList: MutableList<GoodsVo> = ArrayList() //列表数据

    private val mergeList: MutableList<IMultiData<*>> = ArrayList() //类型整合后的列表

    fun setGoodsList(footerList: List<GoodsVo>?) {
        this.footerList.clear()
        this.footerList.addAll(Utils.noNull<GoodsVo>(footerList))
    }

    fun addGoodsList(footerList: List<GoodsVo>?) {
        this.footerList.addAll(Utils.noNull<GoodsVo>(footerList))
    }

    fun getMergeList(): List<IMultiData<*>> {
        // The same list instance is cleared and refilled on every call, so a list returned earlier
        // changes too.
        mergeList.clear()

        if (footerList.isNotEmpty()) {
            for (vo: GoodsVo in footerList) {
                mergeList.add(BaseMultiData(Types.TYPE_GOOD_CELL, vo))
            }
        }

        return mergeList
    }

}
