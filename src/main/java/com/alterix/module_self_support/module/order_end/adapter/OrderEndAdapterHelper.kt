/*
 * Supplies the order-end header cell to a multi-type adapter by pairing the header view type with
 * the order-end cell layout. Items are cast to OrderEnd, but binding ignores that object and only
 * wires a "go home" button. Nothing in the order-end item's fields reaches the view.
 */
package com.alterix.module_self_support.module.order_end.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.module.order_end.bean.OrderEnd
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

class OrderEndAdapterHelper : IAdapterHelper<OrderEnd?> {
    /**
     * Empty on purpose: no reference to the owning adapter is kept.
     */
    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {}
    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it to the parent.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.module_self_support_item_order_end_cell, viewGroup, false)
        return view
    }

    override fun viewType(): Int {
        return Types.TYPE_ORDER_END_HEADER
    }

    override fun changeObject(obj: Any): OrderEnd? {
        // Any item that is not an OrderEnd throws ClassCastException here, even though the return
        // type is nullable.
        return obj as OrderEnd
    }

    /**
     * Both position and orderEnd are unused, so every header cell binds the same way.
     */
    override fun bindView(view: View, position: Int, orderEnd: OrderEnd?) {
        val holder: ViewHolder = ViewHolder.getHolder(view)

        holder.setClickListener(R.id.result_go_home) {
            // Opens the home route with the "tab" extra set to the self-support index fragment
            // path.
            ARouter.getInstance().build("/app/home_page").withString("tab", "/self_support/index_fragment").navigation()
        }
    }
}
