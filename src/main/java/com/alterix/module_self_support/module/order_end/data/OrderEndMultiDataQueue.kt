/*
 * Builds the flat item list for the order-end screen from one OrderEnd and a growing list of
 * recommended goods. setRecommendList replaces the goods, as on a refresh, and addRecommendList
 * appends a further page. getMergeList rebuilds the list on each call: the header first, then,
 * only if goods exist, a title row followed by one goods cell per item. For example, three goods
 * give five items: header, title and three cells.
 */
package com.alterix.module_self_support.module.order_end.data

import com.alterix.common_res.utils.data.CommonTitleMultiData
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.module.order_end.bean.OrderEnd
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils

class OrderEndMultiDataQueue {
    private var orderEnd: OrderEnd? = null
    private val footerList: MutableList<GoodsVo> = ArrayList()
    fun setOrderEnd(orderEnd: OrderEnd?) {
        this.orderEnd = orderEnd
    }

    fun setRecommendList(footerList: List<GoodsVo>?) {
        this.footerList.clear()
        this.footerList.addAll(Utils.noNull(footerList))
    }

    /**
     * 增加推荐列表
     *
     * @param footerList
     */
    fun addRecommendList(footerList: List<GoodsVo>?) {
        this.footerList.addAll(Utils.noNull(footerList))
    }

    /**
     * Reused buffer: it is cleared and refilled on every getMergeList call.
     */
    private val mergeList: MutableList<IMultiData<*>> = ArrayList()
    fun getMergeList(): List<IMultiData<*>> {
        mergeList.clear()

        // 头部信息
        mergeList.add(
            BaseMultiData(
                Types.TYPE_ORDER_END_HEADER,
                orderEnd
            )
        )

        // 推荐部分
        if (footerList.isNotEmpty()) {
            // The title row is added only together with at least one goods cell, so an empty
            // recommendation list leaves the header alone.
            mergeList.add(CommonTitleMultiData("精选推荐"))
            for (vo in footerList) {
                mergeList.add(
                    BaseMultiData(
                        Types.TYPE_GOOD_CELL,
                        vo
                    )
                )
            }
        }
        // Returns the internal list itself, so a later getMergeList call changes the contents any
        // earlier caller still holds.
        return mergeList
    }
}
