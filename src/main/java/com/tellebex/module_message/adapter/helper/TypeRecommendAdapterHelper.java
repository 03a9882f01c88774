/*
 * Renders recommendation messages, view type 4. newView inflates the today-recommend row layout,
 * and bindView fills it from a MessageRecommendBean with a full start date, headline, picture,
 * content and the recommendStr label. A tap routes contentUrl through RouteHandle.
 */
package com.tellebex.module_message.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_message.R;
import com.tellebex.module_message.bean.MessageRecommendBean;
import com.tellebex.module_message.utils.TimeUtils;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class TypeRecommendAdapterHelper implements IAdapterHelper<MessageRecommendBean> {

    @Override
    public MessageRecommendBean changeObject(Object item) {
        // Throws ClassCastException when a view type 4 item is not a MessageRecommendBean.
        return (MessageRecommendBean) item;
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_message_item_today_recommend_message_list_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, MessageRecommendBean item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.message_date, TimeUtils.parseFullDate(item.startTime));

        holder.setText(R.id.title, item.headline);

        holder.loadImage(R.id.image_url, item.pictureUrl);

        holder.setText(R.id.content, item.content);

        // recommendStr goes into the recommendTitle view, separate from the headline shown in
        // title.
        holder.setText(R.id.recommendTitle, item.recommendStr);

        holder.setClickListener(v -> RouteHandle.handle(item.contentUrl));
    }

    /**
     * Empty because this row needs no neighbour lookup.
     */
    @Override public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }
}
