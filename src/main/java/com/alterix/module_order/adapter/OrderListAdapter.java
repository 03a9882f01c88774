/*
 * Multi-type list adapter for order rows; it only passes the Context to BaseMultiAdapter and adds
 * nothing else.
 */
package com.alterix.module_order.adapter;

import android.content.Context;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class OrderListAdapter extends BaseMultiAdapter<IMultiData> {

    public OrderListAdapter(Context context) {
        super(context);
    }

}
