/*
 * Backs a list of menu entries built from BannerVo items. The constructor hands the given list to
 * the base adapter. Each row shows the item's name and icon. Tapping a row routes through the
 * item's click value and then records an analytics event that carries the item's name.
 */
package com.alterix.module_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_my.R;

import java.util.List;

import tellebex.common.simplify.adapter.BaseListAdapter;

public class MenuItemAdapter extends BaseListAdapter<BannerVo> {

    public MenuItemAdapter(Context context, List<BannerVo> res) {
        super(context);
        // The list is installed during construction, so the adapter has content before it is first
        // attached.
        setCollection(res);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_vip_icon_grid_item, parent, false);
    }

    @Override
    protected void bindView(View convertView, int position, BannerVo data) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.title, data.name);
        holder.loadImage(R.id.icon, data.icon);
        // A listener is set on every bind and captures that bind's data, so a recycled row acts
        // for the item it currently shows.
        holder.setClickListener(v -> {
            RouteHandle.handle(data.click);
            // Tracking runs after routing. The event is named event_my_vip_area and its only
            // property is the item name under key name.
            TrackSensorsUtils.getInstance().statisContent("event_my_vip_area", SensorsMap.create().put("name", data.name));
        });
    }
}
