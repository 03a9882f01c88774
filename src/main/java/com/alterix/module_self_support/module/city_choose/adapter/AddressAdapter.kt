/*
 * Shows a list of AddressItem rows in a RecyclerView, each row displaying its address text. Only
 * the row whose position equals the stored selected index gets the theme's main colour, and every
 * other row gets dark grey. The caller sets that index, and the whole list is then rebound.
 */
package com.alterix.module_self_support.module.city_choose.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.city_choose.bean.AddressItem
import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.util_lib.view.Res

/**
 * 省市区适配器
 * 选中高亮
 */
class AddressAdapter(context: Context) : BaseRecyclerAdapter<AddressItem>(context) {

    /**
     * A value of -1 matches no row position, so nothing is highlighted until setSelectedIndex is
     * called.
     */
    private var selectedIndex = -1

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_self_support_item_address, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, i: Int, addressItem: AddressItem?) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        holder.setText(R.id.address, addressItem?.address)
        // The position is compared rather than the item, so after setSelectedIndex(2) only row 2
        // is coloured, whatever item it holds.
        val color = if (selectedIndex == i) {
            Res.color(R.color.lb_cm_main)
        } else {
            Color.parseColor("#333333")
        }
        holder.setTextColor(R.id.address, color)
    }

    /**
     * 更新选中角标
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // A full refresh is used because both the previously highlighted row and the new one must
        // be redrawn.
        notifyDataSetChanged()
    }

}
