/*
 * Binds CommodityVo items as full-width list rows showing coupon, commission, sales, shop name and
 * a divider. viewMode only chooses the layout in newView: 1 gives the standard row, any other
 * value the full variant, while bindView fills every row the same way. The coupon test from
 * couponPrice drives the coupon background, the struck-through original price and the price
 * prefix. Taps on the row and on the share icon route with itemId and source.
 */
package com.alterix.common_res.utils.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.SpanUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.R;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;

import tellebex.common.simplify.adapter.multi.BaseEmptyRecyclerAdapter;
import tellebex.common.util_lib.java.MathUtil;

public class LinearCommodityRecyclerAdapter extends BaseEmptyRecyclerAdapter<CommodityVo> {

    private int viewMode = 1;
    private boolean showVideo = false;

    public LinearCommodityRecyclerAdapter(Context context) {
        this(context, 1);
    }

    public LinearCommodityRecyclerAdapter(Context context, int viewMode) {
        super(context);
        this.viewMode = viewMode;
        // 显示空布局时显示头部
        setHeaderEnableWhenNoData(true);
        setEmptyViewEnableWhenHasHeader(true);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(viewMode == 1 ? R.layout.common_res_item_common_linear_commodity_item : R.layout.common_res_item_common_linear_commodity_item_full, parent, false);
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, final int position, CommodityVo itemData) {

        itemData.checkSelf();

        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        holder.loadImage(R.id.commodity_pic, itemData.mainPic, R.drawable.lb_cm_default_image);
        holder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(itemData.source, itemData.title));
        // The play icon shows only when setShowVideo(true) was called before binding and videoUrl
        // is non-empty.
        holder.setVisible(R.id.play_icon, showVideo && !TextUtils.isEmpty(itemData.videoUrl));
        // Any couponPrice that does not parse above zero counts as no coupon.
        boolean hasCoupon = MathUtil.parseDouble(itemData.couponPrice) > 0;
        holder.setImageResource(R.id.coupon_price, hasCoupon ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);

        holder.setText(R.id.coupon_price, hasCoupon ? "¥" + itemData.couponPrice : "");

        // The share icon also carries the commission followed by a space, or empty text when
        // commission does not parse above zero.
        holder.setText(R.id.share_icon, MathUtil.parseDouble(itemData.commission) > 0 ? itemData.commission + " " : "");
        holder.setVisible(R.id.origin_price, hasCoupon);
        TextView originPrice = holder.get(R.id.origin_price);
        if (hasCoupon && originPrice != null) {
            originPrice.setText("¥" + itemData.originalPrice);
            //删除线
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (hasCoupon) {
            // The 0..5 range covers the five-character prefix "券后 ¥ " (two characters, space, ¥,
            // space). The plain "¥ " prefix below is two characters, hence 0..2.
            holder.setText(R.id.price, SpanUtils.spanFontSize("券后 ¥ " + itemData.actualPrice, 0, 5, 12));
        } else {
            holder.setText(R.id.price, SpanUtils.spanFontSize("¥ " + itemData.actualPrice, 0, 2, 12));
        }

        holder.setText(R.id.salesNum, itemData.getSalesNumWithText());
        holder.setText(R.id.store_name, itemData.shopName);

        // Hides the divider only on the last position: when getItemCount() returns 5, positions 0
        // to 3 show it and 4 does not.
        holder.setVisible(R.id.bottom_line, position < getItemCount() - 1);
        holder.setClickListener(R.id.share_icon, v -> {
            RouteHandle.handle("/event_product_share/jump?itemId=" + itemData.itemId + "&source=" + itemData.source);
        });

        holder.setClickListener(v -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", itemData.itemId)
                .withInt("source", itemData.source)
                .navigation());
    }
}
