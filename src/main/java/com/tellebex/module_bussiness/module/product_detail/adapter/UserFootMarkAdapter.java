/*
 * Binds browsing-history products to rows with picture, platform-tagged title, prices and a date
 * header. A row tap opens the product detail page, and a tap on the commission price goes to the
 * share route. Rows are grouped by footmark time: a header shows only where the time changes from
 * the item above, so grouping works only when items with the same time sit next to each other.
 */
package com.tellebex.module_bussiness.module.product_detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.module.search.utils.SpanUtils;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.view.Res;

public class UserFootMarkAdapter extends BaseRecyclerAdapter<CommodityVo> {
    public UserFootMarkAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_user_foot_mark_item,
                parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder1, int position, CommodityVo productList) {
        productList.checkSelf();
        ViewHolder holder = ViewHolder.getHolder(holder1.itemView);
        holder.loadImage(R.id.commodity_pic, productList.mainPic);
        holder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(productList.source, productList.title));
        // The header shows on the first row and wherever the time differs from the row above.
        // Times A, A, B show headers on rows 0 and 2 only.
        holder.setVisible(R.id.tv_foot_mark_time, position == 0 ||
                !productList.getFootMarkTime().equals(getItem(position - 1).getFootMarkTime()));
        holder.setText(R.id.tv_foot_mark_time, productList.getFootMarkTime());

        // A couponPrice that parses above zero selects the coupon background; anything else gets
        // the no-coupon background.
        holder.getView(R.id.coupon_price).setBackground(MathUtil.parseDouble(productList.couponPrice) > 0 ?
                Res.drawable(R.drawable.common_res_ic_coupon_bg) :
                Res.drawable(R.drawable.common_res_ic_no_coupon_bg));

        boolean hasCoupon = MathUtil.parseDouble(productList.couponPrice) > 0;
        // The same parsed test sets the texts. With a coupon, the coupon amount and commission
        // show; without one, both are blanked so a recycled row does not keep old values.
        if (hasCoupon) {
            holder.setText(R.id.coupon_price, "¥" + productList.couponPrice);
            // spanFontSize covers characters 0 to 1, the leading ¥ sign, with size 10 here and 12
            // for the actual price below.
            holder.setText(R.id.expectPrice, SpanUtils.spanFontSize("¥" + productList.commission,
                    0, 1, 10));
        } else {
            holder.setText(R.id.coupon_price, "");
            holder.setText(R.id.expectPrice, "");
        }
        holder.setText(R.id.price, SpanUtils.spanFontSize("¥" + productList.actualPrice, 0, 1, 12));
        // The original price shows, struck through, only when there is a coupon.
        holder.setVisible(R.id.origin_price, hasCoupon);
        if (hasCoupon) {
            holder.setText(R.id.origin_price, "¥" + productList.originalPrice);
            ((TextView) holder.get(R.id.origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The row click opens product detail with itemId and source. The listener on expectPrice
        // sends the same two values as query parameters: itemId 42 with source 1 gives
        // /event_product_share/jump?itemId=42&source=1.
        holder.setClickListener(view -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", productList.itemId)
                .withInt("source", productList.source)
                .navigation());

        holder.setClickListener(R.id.expectPrice, view ->
                RouteHandle.handle("/event_product_share/jump?itemId=" +
                        productList.itemId + "&source=" + productList.source));
    }
}
