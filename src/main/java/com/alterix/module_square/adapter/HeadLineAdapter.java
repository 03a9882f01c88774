/*
 * Supplies HeadLine items to a BulletinAdapter, where each view shows the item's headLine image. A
 * click hands the item's click value to RouteHandle and records the "event_home_topleft_banner"
 * count through TrackSensorsUtils.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.bulletinview.BulletinAdapter;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_square.R;
import com.alterix.module_square.bean.HeadLine;

public class HeadLineAdapter extends BulletinAdapter<HeadLine> {

    public HeadLineAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_headline_item, parent, false);
    }

    @Override
    protected void bindView(View convert, int position, HeadLine data) {
        ViewHolder holder = ViewHolder.getHolder(convert);
        holder.loadImage(R.id.image, data.headLine);
        // The lambda captures data from this bind call, so the route and the event refer to the
        // item that was bound to this view at that time.
        holder.setClickListener(v -> {
            RouteHandle.handle(data.click);
            TrackSensorsUtils.getInstance().statisCount("event_home_topleft_banner");
        });
    }
}
