/*
 * Assembles a multi-type list for a guess-you-like section by registering three helpers. They
 * cover the empty-state view (type 404), a String title row (type 300) and the two-column
 * commodity card (type 520). Each helper inflates and binds only its own view type.
 */
package com.alterix.common_res.utils.adapter;

import android.content.Context;

import com.alterix.common_res.utils.adapter.helper.CommonEmptyAdapterHelper;
import com.alterix.common_res.utils.adapter.helper.CommonTitleAdapterHelper;
import com.alterix.common_res.utils.adapter.helper.GuessLikeCommodityAdapterHelper;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class SimpleGuessLikeRecyclerAdapter extends BaseMultiAdapter<IMultiData> {

    public SimpleGuessLikeRecyclerAdapter(Context context) {
        super(context);
        registerAdapterHelper(new CommonEmptyAdapterHelper());
        registerAdapterHelper(new CommonTitleAdapterHelper());
        registerAdapterHelper(new GuessLikeCommodityAdapterHelper());
    }
}
