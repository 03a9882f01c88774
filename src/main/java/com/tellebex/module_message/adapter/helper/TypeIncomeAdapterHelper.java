/*
 * Renders income messages, view type 3. newView inflates the income row layout, and bindView
 * copies a MessageIncomeBean's content, headline, item title, earnings, full start date and
 * picture into it. The row keeps no state between binds, and a tap routes the bean's contentUrl
 * through RouteHandle.
 */
package com.tellebex.module_message.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_message.R;
import com.tellebex.module_message.bean.MessageIncomeBean;
import com.tellebex.module_message.utils.TimeUtils;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class TypeIncomeAdapterHelper implements IAdapterHelper<MessageIncomeBean> {

    @Override
    public MessageIncomeBean changeObject(Object item) {
        // Throws ClassCastException if an item mapped to view type 3 is not a MessageIncomeBean.
        return (MessageIncomeBean) item;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_message_item_income_message_list_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, MessageIncomeBean item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.content, item.content);
        holder.setText(R.id.title, item.headline);
        holder.setText(R.id.item_title, item.itemTitle);
        // earnings is written exactly as the bean holds it, with no formatting in this helper.
        holder.setText(R.id.earnings, item.earnings);

       holder.setText(R.id.message_date, TimeUtils.parseFullDate(item.startTime));

        holder.loadImage(R.id.image_url, item.pictureUrl);

        holder.setClickListener(v -> RouteHandle.handle(item.contentUrl));
    }

    /**
     * Empty because binding uses only the current item, never its neighbours.
     */
    @Override public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }
}
