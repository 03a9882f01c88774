/*
 * Builds the flat row list for the order-detail screen. The first row is always a header that
 * carries the stored order, which may be null. If there are recommendations, a title row follows,
 * then one goods cell for each recommended item. The setters only store state, and getMergeList
 * rebuilds everything from that state on each call.
 */
package com.alterix.module_self_support.module.order_detail.data

import com.alterix.common_res.utils.data.CommonTitleMultiData
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.AkcOrderVo
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils

class OrderDetailMultiDataQueue {

    private var akcOrderVo: AkcOrderVo? = null
    private var footerList: MutableList<GoodsVo> = mutableListOf()
    private val mergeList: MutableList<IMultiData<*>> = mutableListOf()

    fun setAkcOrderVo(akcOrderVo: AkcOrderVo?) {
        this.akcOrderVo = akcOrderVo;
    }

    fun setRecommendList(goodsVoList: List<GoodsVo>?) {
        footerList.clear()
        footerList.addAll(Utils.noNull(goodsVoList))
    }

    fun addRecommendList(goodsVoList: List<GoodsVo>?) {
        footerList.addAll(Utils.noNull(goodsVoList))
    }

    fun getMergeList(): MutableList<IMultiData<*>> {
        // Every call empties and refills the same list instance, so a list returned earlier
        // changes too.
        mergeList.clear()

        mergeList.add(BaseMultiData(Types.TYPE_ORDER_DETAIL_HEADER, akcOrderVo))

        if (!footerList.isNullOrEmpty()) {
            mergeList.add(CommonTitleMultiData("您可能还喜欢"))
            footerList.forEach {
                mergeList.add(BaseMultiData(Types.TYPE_GOOD_CELL, it))
            }
        }

        return mergeList
    }

}
