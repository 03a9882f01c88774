/*
 * Binds CategoryVo items to a horizontal strip whose cells stack two image views, icon and icon2,
 * under a name label. The main-category entry gets a bundled drawable in icon, 13-size text and an
 * emptied icon2. Every other entry loads its remote icon into icon2, puts a circle shape drawable
 * in icon and uses 11-size text.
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

public class CategoryHorizontalAdapter extends BaseRecyclerAdapter<CategoryVo> {

    public CategoryHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_category_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CategoryVo data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setText(R.id.name, data.name);
        // This is the same reference check as in the grid adapter, so only the exact object from
        // newMainCategoryVo() takes this branch.
        if (data == CategoryVo.newMainCategoryVo()) {
            viewHolder.setImageResource(R.id.icon, R.drawable.module_square_ic_main_category_icon2);
            viewHolder.setTextSize(R.id.name, 13);
            // Both branches set the name size and both image views, so a recycled cell never keeps
            // the other branch's icon or text size. Resource id 0 is passed here, which ImageView
            // treats as no image.
            viewHolder.setImageResource(R.id.icon2, 0);
        } else {
            viewHolder.loadImage(R.id.icon2, data.iconUrl);
            viewHolder.setTextSize(R.id.name, 11);
            viewHolder.setImageResource(R.id.icon, R.drawable.module_square_shape_circle_alpha_white_30);
        }
    }
}
