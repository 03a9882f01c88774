/*
 * Inflates and binds the empty-state row of a multi-type adapter from a CommonEmptyMultiData. The
 * data may override the icon, the message and the button. When it gives no button listener, the
 * button gets a fixed label and opens the home-page route with the index tab, and emptyBtnText is
 * not used.
 */
package com.alterix.common_res.utils.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.common_res.R;
import com.alterix.common_res.utils.data.CommonEmptyMultiData;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.java.TextUtil;

public class CommonEmptyAdapterHelper implements IAdapterHelper<CommonEmptyMultiData> {

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.common_res_include_empty_view, parent, false);
    }

    @Override
    public void bindView(View itemView, int position, CommonEmptyMultiData data) {
        ViewHolder holder = ViewHolder.getHolder(itemView);
        // An emptyIcon of 0 counts as unset and selects the default empty drawable.
        holder.loadImage(R.id.empty_inc, "",
                data.emptyIcon == 0 ? R.drawable.lb_cm_empty_default_icon : data.emptyIcon);
        holder.setText(R.id.empty_text, TextUtil.ifNullDefault(data.emptyText, "暂时没有数据哦~"));
        // emptyBtnText is read only in the else branch, so a custom label takes effect only when a
        // listener is also set.
        if(data.emptyBtnClickListener == null) {
            holder.setText(R.id.tv_to_home, "去首页逛逛");
            holder.setClickListener(R.id.tv_to_home, v -> ARouter.getInstance().build("/app/home_page").withString("tab", "/main/index_fragment").navigation());
        }else {
            holder.setText(R.id.tv_to_home, data.emptyBtnText);
            holder.setClickListener(R.id.tv_to_home, data.emptyBtnClickListener);
        }
    }

    @Override
    public CommonEmptyMultiData changeObject(Object object) {
        // A plain cast, so an item of any other type throws ClassCastException.
        return (CommonEmptyMultiData) object;
    }

    @Override
    public int viewType() {
        // Must stay distinct from the 300 and 520 types registered beside it.
        return 404;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }

}
