/*
 * Shows StatusTabVo tabs and marks one as selected. bindView compares each position with
 * selectedIndex to set the title's selected state and the underline's visibility. setSelectedIndex
 * then redraws every row, so the old tab and the new tab both update. getSelectedTabVo reads the
 * item at that same index.
 */
package com.alterix.module_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_order.R;
import com.alterix.module_order.bean.StatusTabVo;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class OrderTabRecyclerAdapter extends BaseRecyclerAdapter<StatusTabVo> {

    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    public OrderTabRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_order_item_order_tab_view, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, StatusTabVo data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setSelected(R.id.title , selectedIndex == position);
        viewHolder.setVisible(R.id.line , selectedIndex == position);
        viewHolder.setText(R.id.title , data.name);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    public StatusTabVo getSelectedTabVo(){
        return getItem(selectedIndex);
    }
}
