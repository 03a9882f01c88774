/*
 * Binds CommodityVo items to horizontal product cards with a picture, title, coupon badge,
 * post-coupon price and sales count. The public hasVideo flag is set in the constructor and shows
 * or hides the over_image overlay on every card alike. Because bindView reads the flag, changing
 * it only affects cards as they are rebound.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.SpanUtils;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;

import java.util.Collection;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.MathUtil;

public class HorizontalCommodityAdapter extends BaseRecyclerAdapter<CommodityVo> {
    public boolean hasVideo;

    public HorizontalCommodityAdapter(Context context, boolean hasVideo) {
        super(context);
        this.hasVideo = hasVideo;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_tiktok_list_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CommodityVo data) {
        data.checkSelf();
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.sale_image, data.mainPic, R.drawable.lb_cm_default_image);
        viewHolder.setText(R.id.sale_title, data.title);
        viewHolder.setVisible(R.id.over_image, hasVideo);
        // MathUtil.parseDouble turns couponPrice into a number. For example, "5" gives 5.0, so the
        // badge shows "券¥5", while "0" gives 0.0 and the badge is hidden.
        viewHolder.setVisible(R.id.sale_coupon, MathUtil.parseDouble(data.couponPrice) > 0);
        viewHolder.setText(R.id.sale_coupon, "券¥" + data.couponPrice);
        // This line decides the final visibility of the badge. It uses INVISIBLE rather than GONE,
        // so a hidden badge still keeps its space in the card.
        viewHolder.get(R.id.sale_coupon).setVisibility(MathUtil.parseDouble(data.couponPrice) > 0 ? View.VISIBLE : View.INVISIBLE);
        // The prefix "券后 ¥" is four characters including the space, so the span range 0 to 4
        // covers exactly the prefix and none of the price digits.
        viewHolder.setText(R.id.sale_price, SpanUtils.spanFontSize("券后 ¥" + data.actualPrice, 0, 4, 10));
        viewHolder.setText(R.id.sale_num, data.getSalesNumWithText());
    }

    @Override
    public void setCollection(Collection<CommodityVo> collection) {
        super.setCollection(collection);
    }
}
