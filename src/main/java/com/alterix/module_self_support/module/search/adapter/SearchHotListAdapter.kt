/*
 * Renders the hot search list: each SearchHotBean row is inflated from one item layout and shows a
 * rank counted from one, the hot text and an optional icon.
 */
package com.alterix.module_self_support.module.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.search.bean.SearchHotBean

import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class SearchHotListAdapter(context: Context) : BaseRecyclerAdapter<SearchHotBean>(context) {

    override fun newView(context: Context, viewGroup: ViewGroup, i: Int): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_self_support_item_search_hot_view, viewGroup, false)
    }

    override fun bindView(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
        searchHotBean: SearchHotBean
    ) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        // The adapter position starts at zero, so the first row shows 1 and the fifth row shows 5.
        holder.setText(R.id.tv_num, i + 1)
        holder.setText(R.id.tv_hot_tips, searchHotBean.hotText)
        // The icon is hidden when hotImage is null or empty, and loadImage still runs afterwards
        // with that same value.
        holder.setVisible(
            R.id.iv_hot_tips, !searchHotBean.hotImage.isNullOrEmpty()
        )
        holder.loadImage(R.id.iv_hot_tips, searchHotBean.hotImage)
    }

}
