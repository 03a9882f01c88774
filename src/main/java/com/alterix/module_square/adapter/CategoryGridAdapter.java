/*
 * Binds CategoryVo items to grid cells for a RecyclerView, where each cell shows the category name
 * and an icon. The main-category entry gets a bundled drawable and every other entry loads its
 * remote iconUrl. The base adapter calls newView to inflate a cell and bindView to fill it.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class CategoryGridAdapter extends BaseRecyclerAdapter<CategoryVo> {

    public CategoryGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_category_grid_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CategoryVo data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setText(R.id.name, data.name);
        // This is a reference comparison, not equals, so the local drawable is used only when data
        // is the very object that newMainCategoryVo() returns.
        if (data == CategoryVo.newMainCategoryVo()) {
            viewHolder.setImageResource(R.id.icon, R.drawable.module_square_ic_main_category_icon);
        } else {
            viewHolder.loadImage(R.id.icon, data.iconUrl);
        }
    }
}
