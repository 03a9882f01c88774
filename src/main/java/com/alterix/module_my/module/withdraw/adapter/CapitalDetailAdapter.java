/*
 * Binds each capital-change record into a list row. The row shows the creation date and time, the
 * remaining balance, the signed change amount and the type name. The isAddFunds flag fixed at
 * construction decides both which rows show the detail link and where a tap on it goes. In the
 * add-funds branch the link opens the withdraw-detail route with the order id; otherwise it hands
 * a query-string route to RouteHandle.
 */
package com.alterix.module_my.module.withdraw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.MoneyUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.CaptialDetailItemBean;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.MathUtil;

public class CapitalDetailAdapter extends BaseRecyclerAdapter<CaptialDetailItemBean> {
    /**
     * Set once in the constructor and read on every bind and every click, so one adapter instance
     * serves only one kind of list.
     */
    private boolean isAddFunds;

    public CapitalDetailAdapter(Context context, boolean isAddFunds) {
        super(context);
        this.isAddFunds = isAddFunds;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_my_item_capital_detail_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CaptialDetailItemBean data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        // The same gmtCreate value is rendered twice, as the date in one view and the time of day
        // in another.
        viewHolder.setText(R.id.tv_time_day, DateUtil.parseDate(data.gmtCreate, "yyyy-MM-dd"));
        viewHolder.setText(R.id.tv_time_min, DateUtil.parseDate(data.gmtCreate, "HH:mm:ss"));
        viewHolder.setText(R.id.tv_nowAmount, "余:" + MoneyUtils.formatMoney(data.nowAmount));
        viewHolder.setText(R.id.tv_changeAmount, MoneyUtils.formatMoney(data.changeAmount));
        // Only a strictly positive parsed change gets the first color; zero and negative values
        // both get the second, so 12.5 takes the first while 0 and -3 take the second.
        viewHolder.setTextColor(R.id.tv_changeAmount, MathUtil.parseDouble(data.changeAmount) > 0 ? Color.parseColor("#FFFB2020") : Color.parseColor("#FF00AF37"));
        viewHolder.setText(R.id.tv_status, data.typeName);

        //区分查看明细
        if (isAddFunds) {
            // In add-funds mode the bean itself decides whether the link shows.
            viewHolder.get(R.id.tv_look_detail).setVisibility(data.addFundsShowDetail() ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Outside add-funds mode the link is hidden for types 9 and 17 only; INVISIBLE rather
            // than GONE keeps the link's space in the row.
            viewHolder.get(R.id.tv_look_detail).setVisibility(data.type != 9 && data.type != 17 ? View.VISIBLE : View.INVISIBLE);
        }

        viewHolder.setClickListener(R.id.tv_look_detail, v -> {
            if (isAddFunds) {
                ARouter.getInstance()
                        .build("/user/my_withdraw_detail")
                        .withString("withdrawNo", data.orderId)
                        .withBoolean("isAddFunds", true)
                        .navigation();
            } else {
                // Passes orderId, source, type and refundConTime as query parameters, so the
                // routed handler receives this record's details.
                RouteHandle.handle("/event_withdraw_exchange/jump" + "?orderId=" + data.orderId + "&source=" + data.source + "&type="
                        + data.type + "&refundConTime=" + data.refundConTime);
            }
        });
    }
}
