/*
 * Renders a RecyclerView list of tip strings. newView inflates one row layout per item, and
 * bindView fills the row with a running number and the tip text for that position.
 */
package com.alterix.module_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_my.R;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class AliPayRobotTipsAdapter extends BaseRecyclerAdapter<String> {
    public AliPayRobotTipsAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_alipay_leaflet_tips_layout, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, String data) {
        ViewHolder h = ViewHolder.getHolder(holder.itemView);
        // Positions start at 0, so the label is shifted by one: position 0 shows 1 and position 4
        // shows 5.
        h.setText(R.id.tv_tips_num, String.valueOf(position + 1));
        h.setText(R.id.tv_tips, data);
    }
}
