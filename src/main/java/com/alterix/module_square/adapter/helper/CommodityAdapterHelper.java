/*
 * Binds one commodity entry in the multi-type list under view type 500. It fills the image, the
 * title with a platform logo, the coupon badge, the commission, the current and original prices
 * and the sales text. Taps on the entry open product detail, and taps on the share icon go to the
 * share route. The item's left or right padding depends on its place among the commodity entries,
 * which isPositionLeft finds by asking the owning adapter for view types. bindMultiAdapter must
 * therefore run before any bindView.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.SpanUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.MathUtil;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class CommodityAdapterHelper implements IAdapterHelper<CommodityVo> {

    /**
     * Set only by bindMultiAdapter. isPositionLeft dereferences it on every bind, so it must be
     * non-null by then.
     */
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_commodity_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, CommodityVo item) {
        item.checkSelf();
        ViewHolder holder = ViewHolder.getHolder(view);
        holder.loadImage(R.id.commodity_pic, item.mainPic, R.drawable.lb_cm_default_image);
        holder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(item.source, item.title));

        // A coupon counts as present only when couponPrice parses above zero. Then the badge gets
        // the coupon background and "¥" plus the amount. Otherwise it gets the no-coupon
        // background and empty text.
        boolean hasCoupon = MathUtil.parseDouble(item.couponPrice) > 0;
        holder.setImageResource(R.id.coupon_price, hasCoupon ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);
        holder.setText(R.id.coupon_price, hasCoupon ? "¥" + item.couponPrice : "");

        holder.setText(R.id.expectPrice, SpanUtils.spanFontSize("¥" + item.commission, 0, 1, 10));

        String string = "¥" + item.actualPrice;
        Spannable span = new SpannableString(string);
        // The currency sign is sized to 12 dip (the true flag means dip units). If a dot appears
        // after index 0, everything from the dot on is sized to 13 dip. The integer digits keep
        // the TextView's own size. For "¥12.50" the dot is at index 3, so ".50" covers 3 to 6.
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (string.indexOf(".") > 0) {
            span.setSpan(new AbsoluteSizeSpan(13, true), string.indexOf("."), string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.price, span);

        holder.setText(R.id.origin_price, "原价 ¥" + item.originalPrice);
        TextView view1 = holder.get(R.id.origin_price);
        // setFlags replaces the paint's whole flag set with strike-through rather than adding to
        // the existing flags.
        view1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.setText(R.id.salesNum, item.getSalesNumWithText());

        // A tap anywhere on the item opens product detail with the item's itemId and source.
        holder.setClickListener(v -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", item.itemId)
                .withInt("source", item.source)
                .navigation());

        holder.setClickListener(com.alterix.common_res.R.id.share_icon, v -> {
            String url = "/event_product_share/jump" + "?itemId=" + item.itemId + "&source=" + item.source;
            RouteHandle.handle(url);
        });

        // Left items get 12dp outside and 2.5dp inside, and right items mirror this. That gives a
        // 5dp gap between neighbours and 5dp at the bottom.
        if (isPositionLeft(position)) {
            view.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(2.5f), DensityUtil.dip2px(5));
        } else {
            view.setPadding(DensityUtil.dip2px(2.5f), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(5));
        }
    }

    // Column parity is counted from the first commodity item in the list
    private boolean isPositionLeft(int position) {
        // This is the index of the first commodity entry, left at 0 when nothing from 1 up
        // matches. Because position itself has type 500, the scan always stops at or before
        // position.
        int first = 0;
        for (int i = 1; i <= position; i++) {
            if (baseMultiAdapter.getItemViewType(i) == viewType()) {
                first = i;
                break;
            }
        }
        // Example: a banner at 0, a title at 1 and commodities from 2 give first = 2. Position 2
        // is then left, 3 is right and 5 is right, since (5 - 2) % 2 = 1.
        return (position - first) % 2 == 0;
    }

    @Override
    public CommodityVo changeObject(Object object) {
        // Any item that is not a CommodityVo throws ClassCastException here.
        return (CommodityVo) object;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {
        this.baseMultiAdapter = adapter;
    }

    @Override
    public int viewType() {
        // isPositionLeft compares the adapter's view types against this same value.
        return 500;
    }
}
