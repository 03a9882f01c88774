/*
 * Renders system messages, view type 1. bindView writes content, headline and a day date from a
 * MessageSystemBean into the inflated system row. It shows the module link area only when the
 * message names a module, and a tap on the row routes contentUrl through RouteHandle.
 */
package com.tellebex.module_message.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_message.R;
import com.tellebex.module_message.bean.MessageSystemBean;
import com.tellebex.module_message.utils.TimeUtils;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.java.TextUtil;

public class TypeSystemAdapterHelper implements IAdapterHelper<MessageSystemBean> {

    @Override
    public MessageSystemBean changeObject(Object item) {
        // Throws ClassCastException when a view type 1 item is not a MessageSystemBean.
        return (MessageSystemBean) item;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_message_item_system_message_list_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, MessageSystemBean item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.content, item.content);
        holder.setText(R.id.title, item.headline);
        holder.setText(R.id.message_date, TimeUtils.parseDayDate(item.startTime));
        // go_college_detail is visible only when moduleName is non-empty as judged by
        // TextUtil.isEmpty. The name text is set either way, so an empty name sits in a hidden
        // view.
        holder.setVisible(R.id.go_college_detail, !TextUtil.isEmpty(item.moduleName));
        holder.setText(R.id.tv_module_name, item.moduleName);
        holder.setClickListener(v -> RouteHandle.handle(item.contentUrl));
    }

    /**
     * Empty because the row uses only its own item.
     */
    @Override public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }
}
