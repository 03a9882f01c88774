/*
 * Binds POI search results to rows that show the name and a district-address line. The first match
 * of the current keyword inside the name is coloured red. setKeyword stores the keyword and
 * rebinds all rows; with an empty keyword the name is shown plain.
 */
package com.alterix.module_oil.module.location.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.PoiBean

import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.util_lib.java.TextUtil
import tellebex.common.util_lib.view.Res

/**
 * 搜索关键字，展示结果列表
 */
class SearchKeyWordResultListAdapter(context: Context?) : BaseRecyclerAdapter<PoiBean>(context) {

    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        notifyDataSetChanged()
    }

    override fun newView(context: Context, viewGroup: ViewGroup, i: Int): View {
        return LayoutInflater.from(context)
            .inflate(
                R.layout.module_oil_item_search_result_list,
                viewGroup, false
            )
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, i: Int, poiBean: PoiBean) {

        val holder = ViewHolder.getHolder(viewHolder.itemView)
        // Both branches set the address the same way and differ only in how the title is built.
        if (!TextUtil.isEmpty(keyword)) {
            holder.setText(
                R.id.search_address,
                poiBean.district + "-" + poiBean.address
            )
            // indexOf finds only the first match and is case-sensitive. A null name gives a null
            // index, and the row falls to the plain-title branch.
            val index = poiBean.name?.indexOf(keyword!!)
            if (index != null && index >= 0) {
                val text = SpannableString(poiBean.name)
                val span = ForegroundColorSpan(Res.color(R.color.lb_cm_red))
                // Example: name "Fuel Station" with keyword "Station" gives index 5 and span
                // [5,12), covering the keyword's 7 characters. INCLUSIVE_EXCLUSIVE means text
                // inserted at the start takes the colour but text at the end does not.
                text.setSpan(span, index, index + keyword!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.setText(R.id.search_title, text)
            } else {
                holder.setText(R.id.search_title, poiBean.name)
            }
        } else {
            holder.setText(
                R.id.search_address,
                poiBean.district + "-" + poiBean.address
            )
            holder.setText(R.id.search_title, poiBean.name)
        }
    }
}
