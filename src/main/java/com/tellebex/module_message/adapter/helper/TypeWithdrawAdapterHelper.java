/*
 * Renders withdrawal messages, view type 5. newView inflates the withdraw row layout, and bindView
 * writes a MessageWithdrawBean's content, headline and withdrawTime, formatted as a day date, into
 * it. A tap routes contentUrl through RouteHandle, and the helper keeps no state.
 */
package com.tellebex.module_message.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_message.R;
import com.tellebex.module_message.bean.MessageWithdrawBean;
import com.tellebex.module_message.utils.TimeUtils;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class TypeWithdrawAdapterHelper implements IAdapterHelper<MessageWithdrawBean> {

    @Override
    public MessageWithdrawBean changeObject(Object item) {
        // Throws ClassCastException when a view type 5 item is not a MessageWithdrawBean.
        return (MessageWithdrawBean) item;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_message_item_withdraw_message_list_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, MessageWithdrawBean item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.content, item.content);
        // Rows are not grouped by day here: the date is set on every row without comparing it with
        // the previous item.
        holder.setText(R.id.message_date, TimeUtils.parseDayDate(item.withdrawTime));
        holder.setText(R.id.title, item.headline);
        holder.setClickListener(v -> RouteHandle.handle(item.contentUrl));
    }

    @Override public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }
}
