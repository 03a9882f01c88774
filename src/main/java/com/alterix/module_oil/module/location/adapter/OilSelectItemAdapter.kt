/*
 * Shows a list of strings as rows, and only the row whose position equals select is marked
 * selected. Assigning select redraws every row, so the old highlight clears.
 */
package com.alterix.module_oil.module.location.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_oil.R

import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class OilSelectItemAdapter(context: Context) : BaseRecyclerAdapter<String>(context) {

    /**
     * Position of the highlighted row. It starts at 0, so the first item is selected first; a
     * value outside the data range leaves no row selected.
     */
    var select: Int = 0
        /**
         * 更新当前选择
         */
        set(value) {
            field = value
            // A full refresh is used because two rows change state at once: the one losing the
            // highlight and the one gaining it.
            notifyDataSetChanged()
        }


    override fun newView(context: Context, viewGroup: ViewGroup, i: Int): View {
        return LayoutInflater.from(context).inflate(
            R.layout.module_oil_item_oil_select_item_layout,
            viewGroup,
            false
        )
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, i: Int, s: String) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        holder.setText(R.id.tv_text, s)
        holder.setSelected(R.id.tv_text, i == select)
    }
}
