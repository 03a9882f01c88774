/*
 * Binds BannerVo entries to a horizontal menu row where each cell is sized so that five fit across
 * the screen. A cell shows the entry's name in its configured font color, plus its icon. A click
 * routes the entry's click value through RouteHandle and records a tracking event that carries the
 * entry name.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.device.DensityUtil;

public class HorizontalMenuItemAdapter extends BaseRecyclerAdapter<BannerVo> {

    public HorizontalMenuItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_horizontal_menu_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, BannerVo vo) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        // The width is the screen width less 24dp, split five ways with integer division. On a
        // 1080px screen at density 3, this gives (1080 - 72) / 5 = 201px.
        holder.itemView.getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(24)) / 5;
        // This is needed so the changed layout params take effect on a view that may already have
        // been laid out.
        holder.itemView.requestLayout();
        viewHolder.setText(R.id.title, vo.name);
        // The parsed #666666 grey is passed as the fallback color for when vo.fontColor gives no
        // usable color.
        viewHolder.setTextColor(R.id.title, ColorUtil.parseColor(vo.fontColor, ColorUtil.parseColor("#666666")));
        viewHolder.loadImage(R.id.icon, vo.icon);
        viewHolder.setClickListener(v -> {
            RouteHandle.handle(vo.click);
            TrackSensorsUtils.getInstance().statisContent("event_home_activity_icon", SensorsMap.create().put("name", vo.name));
        });
    }
}
