/*
 * Supplies BannerVo entries to a list-style adapter for a grid of hot-activity cells, showing each
 * entry's name and icon. A click on a cell hands the entry's click value to RouteHandle, and no
 * tracking event is sent.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.BaseListAdapter;

public class HotActivityItemAdapter extends BaseListAdapter<BannerVo> {

    public HotActivityItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_hot_activity_grid_item, parent, false);
    }

    @Override
    protected void bindView(View convert, int position, BannerVo data) {
        ViewHolder holder = ViewHolder.getHolder(convert);
        holder.setText(R.id.title, data.name);
        holder.loadImage(R.id.icon, data.icon);
        // The listener is set on each bind and captures this entry's data, so the route follows
        // the entry bound to the cell at that time.
        holder.setClickListener(v -> {
            RouteHandle.handle(data.click);
        });
    }
}
