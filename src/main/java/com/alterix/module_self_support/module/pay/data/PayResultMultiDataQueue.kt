/*
 * Builds the flat item list for the pay-result adapter. The list holds a header carrying
 * payResultBean and then, only when recommendations exist, a title row and one goods cell per
 * GoodsVo. Recommendations stay in footerList between calls, and each getMergeList call rebuilds
 * the list from them.
 */
package com.alterix.module_self_support.module.pay.data

import com.alterix.common_res.utils.data.CommonTitleMultiData
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.module.pay.bean.PayResultBean

import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils

class PayResultMultiDataQueue {

    private val footerList = ArrayList<GoodsVo>()
    private val mergeList: MutableList<IMultiData<*>> = ArrayList()
    var payResultBean: PayResultBean? = null

    fun setRecommendList(list: List<GoodsVo>?) {
        // Clearing first makes this a replace, while addRecommendList appends instead.
        footerList.clear()
        footerList.addAll(Utils.noNull(list))
    }

    fun addRecommendList(list: List<GoodsVo>?) {
        footerList.addAll(Utils.noNull(list))
    }

    /**
     * The same list instance comes back each time, cleared and refilled, so a list returned
     * earlier changes on the next call. For example, 3 goods give 5 items, and 0 goods give only
     * the header.
     */
    fun getMergeList(): List<IMultiData<*>> {
        mergeList.clear()
        // The header is always added, even while payResultBean is still null.
        mergeList.add(BaseMultiData(Types.TYPE_PAY_RESULT_HEADER, payResultBean))
        if (footerList.isNotEmpty()) {
            mergeList.add(CommonTitleMultiData("猜你喜欢"))
            for (vo in footerList) {
                mergeList.add(BaseMultiData(Types.TYPE_GOOD_CELL, vo))
            }
        }

        return mergeList
    }
}
