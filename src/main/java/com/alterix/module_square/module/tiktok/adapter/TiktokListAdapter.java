/*
 * Binds each CommodityVo into a row with a looping video player and poster, a discounted price,
 * coupon and original prices, sales, commission and a logo-prefixed title. A row is skipped when
 * DataChecker reports the same item already cached for that view. Tapping the bottom layout
 * collapses or expands the content, and the share, content and buy taps pass a route with itemId
 * and source to RouteHandle.
 */
package com.alterix.module_square.module.tiktok.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.MathUtil;

public class TiktokListAdapter extends BaseRecyclerAdapter<CommodityVo> {

    private DataChecker dataChecker = new DataChecker();

    public TiktokListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_tiktok_list_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, final int position, CommodityVo item) {
        item.checkSelf();
        // Keyed by the row view's hash code, so an early return leaves the player, texts and
        // listeners from this view's earlier bind as they were.
        if (dataChecker.isCached(String.valueOf(holder.itemView.hashCode()), item)) {
            return;
        }
        final ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        JzvdStd videoPlayer = viewHolder.get(R.id.videoPlayer);
        JZDataSource jzDataSource = new JZDataSource(CheckUtils.checkVideoUrl(item.dyVideoUrl), item.title);
        jzDataSource.looping = true;
        videoPlayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        ImageLoader.getInstance().displayImage(videoPlayer.posterImageView, item.mainPic);

        // Shown price is original minus coupon at two places, with ".00" cut to ".0": original
        // "20" and coupon "5" give 15.00, shown as the currency sign, a space and "15.0".
        String price = String.format("\u00a5 %.2f", MathUtil.parseDouble(item.originalPrice) - MathUtil.parseDouble(item.couponPrice)).replace(".00", ".0");
        Spannable spannable = new SpannableString(price);
        // Indices 0 to 2 cover the currency sign and the space at 12sp; the check below applies
        // the decimal span only when a "." is present.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (price.indexOf(".") > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(13, true), price.indexOf("."), price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.setText(R.id.price, spannable);

        // Coupon and original price share one flag and show only when the parsed coupon is above
        // zero; the coupon text is still set while hidden.
        boolean visible = MathUtil.parseDouble(item.couponPrice) > 0;
        viewHolder.setVisible(R.id.coupon_price, visible);
        viewHolder.setText(R.id.coupon_price, "\u00a5" + item.couponPrice);
        viewHolder.setVisible(R.id.origin_price, visible);
        if (visible) {
            viewHolder.setText(R.id.origin_price, "\u00a5" + item.originalPrice);
            ((TextView) viewHolder.get(R.id.origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        viewHolder.setText(R.id.tiktok_sale_num, item.getSalesNumWithText());
        viewHolder.setText(R.id.tiktok_expect_price, "\u5206\u4eab\u8d5a\u00a5" + item.commission);
        viewHolder.setText(R.id.tiktok_title, LogoTitleUtils.addPlatformLogo(item.source, item.title));
        // Each bind resets the content to shown and the arrow to 0 degrees, so a recycled row does
        // not keep the previous item's collapsed state.
        viewHolder.setVisible(R.id.tiktok_content, true);
        viewHolder.get(R.id.tiktok_arrow).setRotation(0);
        viewHolder.setClickListener(R.id.tiktok_bottom_layout, v -> {
            View arrow = viewHolder.get(R.id.tiktok_arrow);
            // The arrow's rotation is the toggle state: 0 means expanded, so a tap turns it to 180
            // and hides the content, and the next tap reverses both.
            if (arrow.getRotation() == 0) {
                arrow.setRotation(180);
                viewHolder.setVisible(R.id.tiktok_content, false);
            } else {
                arrow.setRotation(0);
                viewHolder.setVisible(R.id.tiktok_content, true);
            }
        });
        viewHolder.setClickListener(R.id.tiktok_share, v -> {
            RouteHandle.handle("/event_product_share/jump?itemId=" + item.itemId + "&source=" + item.source);
        });
        viewHolder.setClickListener(R.id.tiktok_content, v -> {
            RouteHandle.handle("/bussiness/product_detail?itemId=" + item.itemId + "&source=" + item.source);
        });
        viewHolder.setClickListener(R.id.tiktok_buy, v -> {
            RouteHandle.handle("/bussiness/product_detail?itemId=" + item.itemId + "&source=" + item.source);
        });
    }
}
