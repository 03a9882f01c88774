/*
 * Adapter for the capital-type picker list: each row inflates the type item layout and shows only
 * the type's message text, while the code stays on the bean for the popup's click handler to read.
 */
package com.alterix.module_my.module.withdraw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.EventTypeBean;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class CapitalTypeAdapter extends BaseRecyclerAdapter<EventTypeBean> {
    public CapitalTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_my_capital_type_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, EventTypeBean data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        // The code is not bound to any view; a selection reads it from the clicked item instead.
        viewHolder.setText(R.id.tv_event_type, data.message);
    }
}
