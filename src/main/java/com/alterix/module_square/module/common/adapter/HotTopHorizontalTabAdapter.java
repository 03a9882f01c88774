/*
 * Category tab strip that keys selection on category id, like HorizontalTabAdapter. It marks the
 * selected tab with darker, bold, larger text instead of a background. setCollection picks the
 * first item when no id is set, and getSelectedTab maps the id back to an item or falls back to
 * the first item.
 */
package com.alterix.module_square.module.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;

import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.color.ColorUtil;

public class HotTopHorizontalTabAdapter extends BaseRecyclerAdapter<CategoryVo> {

    public HotTopHorizontalTabAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup container, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_hot_tab_item, container, false);
    }

    private String selectedCategoryId;

    @Override
    public void setCollection(Collection<CategoryVo> collection) {
        super.setCollection(collection);
        // Only fills an empty selection. A reload keeps the previous id, so the chosen tab
        // survives list refreshes as long as its id is still present.
        if (TextUtils.isEmpty(selectedCategoryId)) {
            if (getItem(0) != null) {
                selectedCategoryId = getItem(0).categoryId;
            }
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int pos, CategoryVo data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setText(R.id.name, data.name);
        boolean isSelected = String.valueOf(this.selectedCategoryId).equals(data.categoryId);
        viewHolder.setTextColor(R.id.name, ColorUtil.parseColor(isSelected ? "#333333" : "#888888"));
        ((TextView) viewHolder.get(R.id.name)).getPaint().setFakeBoldText(isSelected);
        // The size is set on every bind because rows are recycled; a reused row would otherwise
        // keep the selected size.
        viewHolder.setTextSize(R.id.name, isSelected ? 15 : 13);
    }

    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        // Rebinds all rows so the previous tab shrinks back and the new one enlarges.
        notifyDataSetChanged();
    }

    public CategoryVo getSelectedTab() {
        List<CategoryVo> categoryVos = getList();
        for (int i = 0; categoryVos != null && i < categoryVos.size(); i++) {
            if (String.valueOf(categoryVos.get(i).categoryId).equals(selectedCategoryId)) {
                return categoryVos.get(i);
            }
        }
        return getItem(0);
    }
}
