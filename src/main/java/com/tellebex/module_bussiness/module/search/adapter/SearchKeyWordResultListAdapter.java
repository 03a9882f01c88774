/*
 * Shows keyword suggestions as a list and colours the first match of the current keyword red in
 * each row. The keyword is kept on the adapter, and each row reads it when it is bound.
 */
package com.tellebex.module_bussiness.module.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.module_bussiness.bean.SearchLxcBean;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

public class SearchKeyWordResultListAdapter extends BaseRecyclerAdapter<SearchLxcBean> {
    private String keyword;

    public SearchKeyWordResultListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_search_result_list_item, parent, false);
    }

    /**
     * Stores the keyword that rows highlight and rebinds every visible row, because a stored
     * keyword alone does not redraw rows that are already bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, SearchLxcBean searchLxcBean) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        // When the keyword is null or empty the suggestion is shown as plain text.
        if (!TextUtil.isEmpty(keyword))
        {
            // The match is found with a case-sensitive search, and only its first occurrence is
            // coloured; for example, kw "red shoes" with keyword "shoes" gives index 4 and a span
            // from 4 to 9.
            int postion = searchLxcBean.kw.indexOf(keyword);

            // A negative index means the keyword does not occur, so the text is shown without
            // colour.
            if (postion >= 0)
            {
                SpannableString spannableString = new SpannableString(searchLxcBean.kw);
                spannableString.setSpan(new ForegroundColorSpan(Res.color(R.color.lb_cm_red)), postion, postion + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.setText(R.id.search_title, spannableString);
            }else {
                viewHolder.setText(R.id.search_title, searchLxcBean.kw);
            }
        }else {
            viewHolder.setText(R.id.search_title, searchLxcBean.kw);
        }

    }
}
