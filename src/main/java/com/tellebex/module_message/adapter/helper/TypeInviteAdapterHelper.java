/*
 * Renders invite messages, view type 0, and groups them by day. Each row shows its date unless the
 * previous list item is also an invite with the same day string. The grouping needs the adapter
 * passed to bindMultiAdapter; until then the field is null and every invite row shows its date.
 */
package com.tellebex.module_message.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_message.R;
import com.tellebex.module_message.bean.MessageInviteBean;
import com.tellebex.module_message.utils.TimeUtils;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class TypeInviteAdapterHelper implements IAdapterHelper<MessageInviteBean> {

    /**
     * Set only by bindMultiAdapter and read in bindView to fetch the item at position - 1.
     */
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public MessageInviteBean changeObject(Object item) {
        return (MessageInviteBean) item;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_message_item_invite_message_list_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, MessageInviteBean item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.content, item.content);
        holder.setText(R.id.title, item.headline);

        // The date is formatted with parseDayDate on inviteTime, the same formatting the neighbour
        // comparison below relies on.
        holder.setText(R.id.message_date, TimeUtils.parseDayDate(item.inviteTime));
        holder.setClickListener(v -> RouteHandle.handle(item.contentUrl));
        // Show the date only when it differs from the previous invite message's date
        if (baseMultiAdapter != null && position > 0 && baseMultiAdapter.getItem(position - 1) instanceof MessageInviteBean) {
            MessageInviteBean placeBean = (MessageInviteBean) baseMultiAdapter.getItem(position - 1);
            // For example, two consecutive invites whose inviteTime values format to the same day
            // string leave the second row's date hidden.
            holder.setVisible(R.id.message_date, !TimeUtils.parseDayDate(item.inviteTime).equals(TimeUtils.parseDayDate(placeBean.inviteTime)));
        } else {
            // The first row, a row after another message type, or an unbound helper shows the
            // date; setting true here also undoes a hide left on a reused row.
            holder.setVisible(R.id.message_date, true);
        }
    }

    @Override public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {
        baseMultiAdapter = multiAdapter;
    }
}
