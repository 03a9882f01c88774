/*
 * Binds CommodityVo items as two-column grid cards inside a multi-type adapter, filling the
 * standard grid layout's views. These are the image, title, coupon, commission, price, sales and
 * struck-through original price. Titles or other rows can come before the cards, so isPositionLeft
 * counts columns from the first card's index. It finds that index through the adapter stored by
 * bindMultiAdapter. bindMultiAdapter must therefore be called before any card at a position above
 * 0 is bound.
 */
package com.alterix.common_res.utils.adapter.helper;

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
import com.alterix.common_res.R;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.MathUtil;

public class GuessLikeCommodityAdapterHelper implements IAdapterHelper<CommodityVo> {

    /**
     * Set by bindMultiAdapter and read only by isPositionLeft to look up the view types of earlier
     * indexes.
     */
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.common_res_item_common_grid_commodity_item, parent, false);
    }

    @Override
    public void bindView(View itemView, int position, CommodityVo itemData) {
        itemData.checkSelf();
        ViewHolder holder = ViewHolder.getHolder(itemView);
        holder.loadImage(R.id.commodity_pic, itemData.mainPic, new Options().setDefaultImageResource(R.drawable.lb_cm_default_image_round_6)
                .setRoundedRadius(6, 6, 0, 0));
        holder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(itemData.source, itemData.title));
        // A couponPrice parsing above zero shows the coupon background, coupon text and original
        // price. Otherwise the no-coupon background and empty text are used and origin_price is
        // hidden.
        boolean showCoupon = MathUtil.parseDouble(itemData.couponPrice) > 0;
        holder.setImageResource(R.id.coupon_price, showCoupon ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);
        holder.setText(R.id.coupon_price, showCoupon ? "¥" + itemData.couponPrice : "");
        holder.setText(R.id.expectPrice, SpanUtils.spanFontSize("¥" + itemData.commission, 0, 1, 10));
        String price = "¥" + itemData.actualPrice;
        Spannable span = new SpannableString(price);
        //¥符号是12sp，小数点及之后是13sp
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The leading ¥ means a dot is never at index 0. For "¥9.9" the ¥ gets 12sp and ".9"
        // (2..4) gets 13sp; without a dot only the ¥ is sized.
        if (price.indexOf(".") > 0)
            span.setSpan(new AbsoluteSizeSpan(13, true), price.indexOf("."), price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.price, span);
        holder.setText(R.id.salesNum, itemData.getSalesNumWithText());
        holder.setVisible(R.id.origin_price, showCoupon);
        TextView originPrice = holder.get(R.id.origin_price);
        if (showCoupon && originPrice != null) {
            originPrice.setText("¥" + itemData.originalPrice);
            //删除线
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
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
     * Scans indexes 1 to position for the first one whose adapter view type equals this helper's
     * 520, and measures parity from there. If the scan finds none, counting starts at 0. Example:
     * a title at 0 and cards from 1 make 1 left, 2 right, 3 left. Left cards get 12dp outer and
     * 2.5dp inner padding, right cards the mirror.
     */
    private boolean isPositionLeft(int position) {
        // 从第一个商品项开始按奇偶判断左右列，未找到时从0开始
        boolean isLeft = true;
        int startPosition = 0;
        for (int i = 1; i <= position; i++) {
            if (baseMultiAdapter.getItemViewType(i) != viewType()) continue;

            startPosition = i;
            break;
        }

        // An even distance from the first card means the left column.
        int remainder = (position - startPosition) % 2;
        if (remainder != 0) isLeft = false;

        return isLeft;
    }

    @Override
    public CommodityVo changeObject(Object object) {
        return (CommodityVo) object;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {
        this.baseMultiAdapter = multiAdapter;
    }

    @Override
    public int viewType() {
        // Compared in isPositionLeft to find the first card, and must differ from the 300 and 404
        // types registered beside it.
        return 520;
    }
}
