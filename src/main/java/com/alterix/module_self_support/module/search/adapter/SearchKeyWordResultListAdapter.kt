/*
 * Lists search suggestions and colors the first place where the current keyword appears in each
 * one. setKeyword stores the typed text and rebinds every row. bindView then sets either the plain
 * kw text or a SpannableString that carries one color span.
 */
package com.alterix.module_self_support.module.search.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.search.bean.SearchLxcBean

import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.util_lib.view.Res

class SearchKeyWordResultListAdapter(context: Context) :
    BaseRecyclerAdapter<SearchLxcBean>(context) {
    /**
     * Empty until setKeyword is called, so every row shows plain text before that.
     */
    private var keyword = ""
    override fun newView(context: Context, viewGroup: ViewGroup, i: Int): View {
        // 因为不需要多布局，直接设置新的布局文件即可
        return LayoutInflater.from(context)
            .inflate(R.layout.module_self_support_item_search_result_list_item, viewGroup, false)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
        notifyDataSetChanged()
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, i: Int, title: SearchLxcBean) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        val length = keyword.length
        if (length <= 0 || title.kw.isNullOrEmpty()) {
            holder.setText(R.id.search_title, title.kw)
            return
        }
        val content: String = title.kw!!
        // The match is case-sensitive and only the first hit is colored; for keyword "ab" in "cab
        // ab", index is 1 and the span covers 1 up to 3.
        val index: Int = content.indexOf(keyword, 0)
        if (index >= 0) {
            val string = SpannableString(content)
            // The span end is exclusive, so the colored range has exactly keyword.length
            // characters.
            string.setSpan(
                ForegroundColorSpan(Res.color(R.color.lb_cm_aa)), index,
                index + keyword.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.search_title, string)
        } else {
            // With no match, for example when only the case differs, the row falls back to the
            // uncolored text.
            holder.setText(R.id.search_title, title.kw)
        }

    }
}
