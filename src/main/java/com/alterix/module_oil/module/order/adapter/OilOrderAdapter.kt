/*
 * Turns a list of OilOrderBean into fuel-order rows through BaseRecyclerAdapter's newView and
 * bindView hooks. Each row shows the order number, status, station, times, fuel and amount. A
 * button copies the order number, and tapping the row opens the "/oil/order_detail" route. The row
 * shows and copies orderId, but navigation passes the bean's id field, which the detail screen
 * then loads.
 */
package com.alterix.module_oil.module.order.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.OilOrderBean

import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.device.CopyUtils

class OilOrderAdapter(context: Context?) : BaseRecyclerAdapter<OilOrderBean>(context) {
    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        // Inflated without attaching, so RecyclerView adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.module_oil_item_oil_order_layout, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, oilOrderBean: OilOrderBean) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        holder.setText(R.id.orderId, "订单编号 " + oilOrderBean.orderId)
        holder.setText(R.id.orderStatus, if (oilOrderBean.orderStatus == 1) "已完成" else "已退款")
        // Status 1 gets green and the completed text; any other value gets grey and the refunded
        // text.
        holder.setTextColor(R.id.orderStatus, Color.parseColor(if (oilOrderBean.orderStatus == 1) "#FF07BF4C" else "#FF888888"))
        holder.setText(R.id.storeName, oilOrderBean.storeName)
        // Refund time is added on a second line only for statuses other than 1.
        holder.setText(R.id.payTime, "支付时间 " + DateUtil.parseDate(oilOrderBean.payTime) + (if (oilOrderBean.orderStatus == 1) "" else "\n退款时间 " + DateUtil.parseDate(oilOrderBean.refundTime)))
        holder.setText(R.id.oilNo, oilOrderBean.oilNo + " " + oilOrderBean.quantity + "升")
        // Enlarges the integer part: for "23.50" the span ends at index 2, while a missing dot, or
        // a dot at index 0, extends it over the whole string.
        holder.setText(R.id.realMoney, SpanUtils.spanFontSize(oilOrderBean.realMoney, 0, if (oilOrderBean.realMoney.indexOf(".") > 0) oilOrderBean.realMoney.indexOf(".") else oilOrderBean.realMoney.length, 16))
        holder.loadImage(R.id.iv_oil_order, oilOrderBean.img)
        holder.setClickListener(R.id.orderNoCopy) {
            CopyUtils.copy(context, oilOrderBean.orderId)
            ToastUtil.showToast("复制成功")
        }
        // The whole-row click sends id, not orderId, as the "orderId" extra the detail screen
        // reads.
        holder.setClickListener {
            ARouter.getInstance().build("/oil/order_detail")
                    .withString("orderId", oilOrderBean.id)
                    .navigation()
        }
    }
}
