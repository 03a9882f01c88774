/*
 * Renders a row of category tabs from CategoryVo items and styles the tab at the stored selected
 * index differently from the rest. Callers move the highlight with setSelectedIndex and read the
 * highlighted item back with getSelectedTab.
 */
package com.tellebex.module_bussiness.module.super_classification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.common_res.utils.bean.CategoryVo;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class HorizontalTabAdapter extends BaseRecyclerAdapter<CategoryVo> {
    /**
     * Position of the highlighted tab; it starts at 0, so the first item is styled as selected
     * until a caller changes it.
     */
    private int selectedIndex;

    public HorizontalTabAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_layout_classification_tab_item,parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, CategoryVo categoryVo) {
        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        holder.setText(R.id.tab_title_text, categoryVo.name);
        // Selected tab: full opacity, bottom line shown, text size 16; every other tab: 0.8
        // opacity, line hidden, size 14.
        holder.getView(R.id.tab_title_text).setAlpha(selectedIndex == position ? 1 : 0.8f);
        holder.setVisible(R.id.bottom_line,selectedIndex == position);
        holder.setTextSize(R.id.tab_title_text, selectedIndex == position ? 16 : 14);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public CategoryVo getSelectedTab() {
        return getItem(selectedIndex);
    }
}
