/*
 * Renders the list footer under view type 1000. Its bound item is a Boolean that is passed to the
 * CommonFooter to tell it whether there is no more data to load.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.ui.refresh.CommonFooter;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class LoadMoreAdapterHelper implements IAdapterHelper<Boolean> {
    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {
    }

    @Override
    public int viewType() {
        return 1000;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_load_more_item, parent, false);
    }

    /**
     * The flag is pushed to the footer on every bind, with no caching, so a recycled footer always
     * reflects the latest state.
     */
    @Override
    public void bindView(View view, int position, Boolean noMoreData) {
        ((CommonFooter) view.findViewById(R.id.footer)).setNoMoreData(noMoreData);
    }

    @Override
    public Boolean changeObject(Object object) {
        // Any item that is not a Boolean throws ClassCastException here.
        return (Boolean) object;
    }
}
