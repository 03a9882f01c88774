/*
 * Renders activity messages, view type 2, as list rows. newView inflates the activity row layout,
 * and bindView fills it from a MessageActivityBean with a full date, headline, picture, content
 * and a finished marker. Tapping a row passes the bean's contentUrl to RouteHandle.
 */
package com.tellebex.module_message.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_message.R;
import com.tellebex.module_message.bean.MessageActivityBean;
import com.tellebex.module_message.utils.TimeUtils;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class TypeActivityAdapterHelper implements IAdapterHelper<MessageActivityBean> {
    @Override
    public MessageActivityBean changeObject(Object item) {
        return (MessageActivityBean) item;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_message_item_activity_message_list_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, MessageActivityBean item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);

        holder.setText(R.id.message_date, TimeUtils.parseFullDate(item.startTime));

        holder.setText(R.id.title, item.headline);
        // A gray rounded-corner drawable is passed with the URL here, unlike the income and
        // recommend rows, which load their image with no extra drawable.
        holder.loadImage(R.id.iv_activity, item.pictureUrl, R.drawable.lb_cm_shape_round_corner_gray_6);
        // The finished marker shows only when overdueStatus equals 1, and 0, 2 or any other value
        // hides it. Setting it on every bind clears state left in a reused row.
        holder.setVisible(R.id.tv_activity_finish, item.overdueStatus == 1);
        holder.setText(R.id.content, item.content);

        holder.setClickListener(v -> RouteHandle.handle(item.contentUrl));
    }

    /**
     * Left empty because this row needs no access to the adapter.
     */
    @Override public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }
}
