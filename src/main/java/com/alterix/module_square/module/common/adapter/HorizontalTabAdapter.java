/*
 * Recycler adapter for category chips that tracks selection by category id rather than by
 * position. Loading a collection selects the first item if nothing is selected yet. bindView
 * styles the matching chip in gold, and getSelectedTab looks the id up again, falling back to the
 * first item.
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

public class HorizontalTabAdapter extends BaseRecyclerAdapter<CategoryVo> {

    public HorizontalTabAdapter(Context context) {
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

        // An existing id is kept across reloads even if the new list lacks it. In that case no
        // chip is highlighted, while getSelectedTab returns the first item.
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
        // String.valueOf turns a null id into "null", so with no selection no chip matches unless
        // its id is that exact string.
        boolean isSelected = String.valueOf(this.selectedCategoryId).equals(data.categoryId);
        viewHolder.setTextColor(R.id.name, ColorUtil.parseColor(isSelected ? "#C4A673" : "#888888"));
        ((TextView) viewHolder.get(R.id.name)).getPaint().setFakeBoldText(isSelected);
        viewHolder.get(R.id.name).setBackgroundResource(String.valueOf(this.selectedCategoryId).equals(data.categoryId) ? R.drawable.module_square_shape_round_gold_15 : R.drawable.module_square_shape_round_gray_15);
    }

    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        // Rebinds every row so both the previously selected chip and the new one redraw.
        notifyDataSetChanged();
    }

    public CategoryVo getSelectedTab() {
        List<CategoryVo> categoryVos = getList();
        for (int i = 0; categoryVos != null && i < categoryVos.size(); i++) {
            // When selectedCategoryId is null, the equals check fails for every item and the first
            // item is returned.
            if (String.valueOf(categoryVos.get(i).categoryId).equals(selectedCategoryId)) {
                return categoryVos.get(i);
            }
        }
        return getItem(0);
    }

}
