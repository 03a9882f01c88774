/*
 * Binds menu entries from BannerVo items, showing each name and icon. A tap on an entry is routed
 * through RouteHandle with the item's click value.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_college.R;

import tellebex.common.simplify.adapter.BaseListAdapter;

public class MenuItemAdapter extends BaseListAdapter<BannerVo> {
    public MenuItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_menu_view, parent, false);
    }

    @Override
    protected void bindView(View view, int position, BannerVo vo) {
        ViewHolder holder = ViewHolder.getHolder(view);
        holder.setText(R.id.title, vo.name);
        holder.loadImage(R.id.icon, vo.icon);
        // The route comes from the click field, not from the name or the icon.
        holder.setClickListener(v -> RouteHandle.handle(vo.click));
    }
}
