/*
 * Shows each brand as a grid cell with its logo. Tapping a cell opens the search-result route,
 * passing the brand name as keyword, searchBrand set to true and source 0. The items come in
 * through setCollection, which SubCategoryFragment calls with the presenter's brand list.
 */
package com.alterix.module_square.module.category_wall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_square.R;
import com.alterix.module_square.module.category_wall.bean.BrandVo;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class SubCategoryGridAdapter extends BaseRecyclerAdapter<BrandVo> {
    public SubCategoryGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_sub_category_grid_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, BrandVo brandVo) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);

        // Only the logo is bound; the brand name is not shown in the cell and is used only when
        // the cell is tapped.
        viewHolder.loadImage(R.id.icon, brandVo.brandLogo);

        // The listener captures the brandVo passed to this bind, so each time a recycled cell is
        // bound it gets a listener for its current brand.
        viewHolder.setClickListener(v -> {
            ARouter.getInstance().build("/bussiness/search_result")
                    .withInt("source", 0)
                    .withString("keyword", brandVo.brandName).withBoolean("searchBrand", true)
                    .navigation();
        });
    }
}
