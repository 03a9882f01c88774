/*
 * Shows a title row whose only content is an image, under view type 7. The bound item is a
 * drawable resource id, set on the layout's image view on each bind. No adapter reference is kept.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class ImageTitleAdapterHelper implements IAdapterHelper<Integer> {

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {

    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_title_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, Integer res) {
        ViewHolder holder = ViewHolder.getHolder(view);
        // The id is applied on every bind, so a recycled row always shows its current title.
        holder.setImageResource(R.id.image, res);
    }

    @Override
    public Integer changeObject(Object object) {
        // Any item that is not an Integer throws ClassCastException here.
        return (Integer) object;
    }
}
