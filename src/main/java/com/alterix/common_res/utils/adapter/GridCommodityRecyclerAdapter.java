/*
 * Binds CommodityVo items into a two-column product grid. The constructor sets viewMode, which
 * picks the layout in newView. It also decides whether bindView fills the coupon, sales and
 * original-price views. bindView fills the image, title, video icon, commission and price, wires
 * the row and share-icon clicks, and sets column padding through isPositionLeft. setShowVideo only
 * changes a flag read during binding, so it affects rows bound after the call.
 */
package com.alterix.common_res.utils.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.multi.BaseEmptyRecyclerAdapter;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.MathUtil;

public class GridCommodityRecyclerAdapter extends BaseEmptyRecyclerAdapter<CommodityVo> {

    /**
     * Read by newView and bindView: mode 2 inflates the no-coupon layout, any other value the
     * standard one, and only mode 1 binds the coupon, sales and original-price views.
     */
    private int viewMode = 1; //1默认，2无优惠券布局
    private boolean showVideo = false;

    public GridCommodityRecyclerAdapter(Context context) {
        // Delegates with viewMode 1, the standard layout with coupon views bound.
        this(context, 1);
    }

    public GridCommodityRecyclerAdapter(Context context, int viewMode) {
        super(context);
        this.viewMode = viewMode;
        // 显示空布局时显示头部
        setHeaderEnableWhenNoData(true);
        setEmptyViewEnableWhenHasHeader(true);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context)
                .inflate(viewMode == 2 ? R.layout.common_res_item_common_grid_commodity_item_no_coupon : R.layout.common_res_item_common_grid_commodity_item, parent, false);
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, CommodityVo itemData) {
        itemData.checkSelf();
        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        holder.loadImage(R.id.commodity_pic, itemData.mainPic, new Options().setDefaultImageResource(R.drawable.lb_cm_default_image_round_6)
                .setRoundedRadius(6, 6, 0, 0));
        holder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(itemData.source, itemData.title));
        // The play icon shows only when setShowVideo(true) was called before this bind and the
        // item's videoUrl is non-empty.
        holder.setVisible(R.id.play_icon, showVideo && !TextUtils.isEmpty(itemData.videoUrl));
        // The 0..1 range handed to SpanUtils covers the leading ¥ of the commission text.
        holder.setText(R.id.expectPrice, SpanUtils.spanFontSize("¥" + itemData.commission, 0, 1, 10));
        String price = "¥" + itemData.actualPrice;
        Spannable span = new SpannableString(price);
        //¥符号是12sp，小数点及之后是13sp
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Because price starts with ¥, a dot can never sit at index 0, so this test only asks
        // whether the price has a dot. Example: "¥19.90" gets 12sp on 0..1 and 13sp on 3..6,
        // leaving "19" at the view's own size. "¥20" gets only the ¥ span.
        if (price.indexOf(".") > 0)
            span.setSpan(new AbsoluteSizeSpan(13, true), price.indexOf("."), price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.price, span);

        if (viewMode == 1) {
            // A couponPrice that parses above zero selects the coupon background, the coupon text
            // and a visible original price. Otherwise the row gets the no-coupon background and
            // empty coupon text, and origin_price is hidden.
            boolean showCoupon = MathUtil.parseDouble(itemData.couponPrice) > 0;
            holder.setImageResource(R.id.coupon_price, showCoupon ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);
            holder.setText(R.id.coupon_price, showCoupon ? "¥" + itemData.couponPrice : "");

            holder.setText(R.id.salesNum, itemData.getSalesNumWithText());
            holder.setVisible(R.id.origin_price, showCoupon);
            TextView originPrice = holder.get(R.id.origin_price);
            // The null check covers a layout that has no origin_price view.
            if (showCoupon && originPrice != null) {
                originPrice.setText("¥" + itemData.originalPrice);
                //删除线
                originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // The listener without a view id opens the product-detail route with the item's itemId and
        // source.
        holder.setClickListener(v -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", itemData.itemId)
                .withInt("source", itemData.source)
                .navigation());

        holder.setClickListener(R.id.share_icon, v -> RouteHandle.handle("/event_product_share/jump?itemId=" + itemData.itemId + "&source=" + itemData.source));

        // 左右两列使用不同的内边距
        if (isPositionLeft(position))
            holder.itemView.setPadding(DensityUtil.dip2px(12f), 0, DensityUtil.dip2px(2.5f), DensityUtil.dip2px(5f));
        else
            holder.itemView.setPadding(DensityUtil.dip2px(2.5f), 0, DensityUtil.dip2px(12f), DensityUtil.dip2px(5f));
    }

    /**
     * Parity of the position passed to bindView decides the column: 0, 2, 4 are left, 1, 3, 5
     * right. Left cards get 12dp outer and 2.5dp inner padding, right cards the mirror, so two
     * neighbouring cards sit 5dp apart. Every card gets 5dp bottom padding and none on top.
     */
    private boolean isPositionLeft(int position) {
        // 偶数位置为左列
        return position % 2 == 0;
    }
}
