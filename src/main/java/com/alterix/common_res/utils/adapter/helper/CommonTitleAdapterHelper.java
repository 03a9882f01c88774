/*
 * Renders a plain String as the recommendation title row of a multi-type adapter, inflating the
 * title layout and setting its title text.
 */
package com.alterix.common_res.utils.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.common_res.R;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class CommonTitleAdapterHelper implements IAdapterHelper<String> {

    /**
     * Public, static and non-final, so reassigning it changes the type viewType() reports for
     * every instance.
     */
    public static int TYPE_RECOMMEND_TITLE = 300;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.common_res_include_collect_recommend_title_layout, parent, false);
    }

    @Override
    public void bindView(View itemView, int position, String title) {
        ViewHolder holder = ViewHolder.getHolder(itemView);
        holder.setText(R.id.title, title);
    }

    @Override
    public String changeObject(Object object) {
        // Items routed here must be Strings, or the cast throws ClassCastException.
        return (String) object;
    }

    /**
     * This helper needs no adapter reference, so the hook does nothing.
     */
    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }

    @Override
    public int viewType() {
        return TYPE_RECOMMEND_TITLE;
    }

}
