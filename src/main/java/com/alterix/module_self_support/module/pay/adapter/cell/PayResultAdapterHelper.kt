/*
 * Renders the pay-result header cell for a BaseMultiAdapter. newView inflates the row layout, and
 * bindView shows the bean's price after a ¥ sign. bindView also wires a button that routes to the
 * order detail page, passing the bean's orderId as akcId.
 */
package com.alterix.module_self_support.module.pay.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.module.pay.bean.PayResultBean

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

class PayResultAdapterHelper: IAdapterHelper<PayResultBean> {
    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_self_support_item_pay_result_cell, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, payResultBean: PayResultBean?) {
        val holder = ViewHolder.getHolder(view)
        holder.setText(R.id.result_pay_price, "¥${payResultBean?.price}")

        //跳转订单详情
        holder.setClickListener(R.id.result_go_order, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The orderId is read when the click happens, from the bean captured when the row
                // was bound.
                ARouter.getInstance().build("/self_support/order_detail")
                    .withString("akcId", payResultBean?.orderId)
                    .navigation()
            }
        })
    }

    /**
     * The same constant tags the header item built in PayResultMultiDataQueue.getMergeList.
     */
    override fun viewType(): Int = Types.TYPE_PAY_RESULT_HEADER

    /**
     * Left empty, because this cell needs nothing from the owning adapter.
     */
    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {

    }

    /**
     * This is an unchecked cast, so any object that is not a PayResultBean throws
     * ClassCastException.
     */
    override fun changeObject(o: Any): PayResultBean? {
        return o as PayResultBean
    }

}
