/*
 * Fills a share-poster layout from a SharePicVo: platform logo, title, prices, coupon blocks, a QR
 * code, the app logo and the product image. The coupon views are shown only when the coupon price
 * parses above zero, and long price strings get smaller text. With no listener the product image
 * goes through ViewHolder without any notice; with a listener Glide loads it and reports true on
 * success, or false after a failure toast, so a caller can wait before capturing the view.
 */
package com.alterix.common_res.utils.share;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellebex.common_impl.utils.ConfigUtils;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.CodeUtils;
import com.tellebex.common_module.utils.SpanUtils;
import com.alterix.common_res.R;
import com.alterix.common_res.utils.LogoTitleUtils;

import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.MathUtil;

/**
 * 分享界面的view数据设置
 */
public class ShareViewSetDataUtils {

    public static void setData(View shareView, SharePicVo sharePicVo, String selectImageUrl, ViewLoadCompleteListener viewLoadCompleteListener) {
        ViewHolder shareViewHolder = ViewHolder.getHolder(shareView);
        shareViewHolder.setImageResource(R.id.platform_logo, LogoTitleUtils.getPlatformLogoResourceId(sharePicVo.getSource()));
        shareViewHolder.setText(R.id.tv_produce_title, sharePicVo.getTitle());
        shareViewHolder.setText(R.id.tv_price, sharePicVo.getActualPrice()); // 商品绘制价格
        // A coupon price that parses to 0 or less, such as "0", hides the original price, coupon
        // tips, both coupon backgrounds and the image overlay.
        boolean showCoupon = MathUtil.parseDouble(sharePicVo.getCouponPrice()) > 0;
        shareViewHolder.setVisible(R.id.tv_origin_price, showCoupon);// 是否显示原价
        if (showCoupon) {
            shareViewHolder.setText(R.id.tv_origin_price, sharePicVo.getOriginalPrice()); // 商品原价
            TextView originalPriceView = shareViewHolder.get(R.id.tv_origin_price);
            // setFlags replaces every paint flag with strike-through alone.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 横线
        }
        shareViewHolder.setVisible(R.id.tv_coupon_tips, showCoupon);// 是否显示优惠券
        shareViewHolder.setVisible(R.id.frame_coupon_bg, showCoupon);// 是否优惠券背景图片
        shareViewHolder.setVisible(R.id.bottom_coupon, showCoupon);// 是否底部优惠券背景图片
        shareViewHolder.setVisible(R.id.iv_select_image_bg, showCoupon);// 是否显示商品浮层
        // The coupon price text is set even when its views are hidden.
        shareViewHolder.setText(R.id.tv_coupon_price, sharePicVo.getCouponPrice()); // 优惠券绘制价格
        int couponTextSize = 18;
        // Four or more characters, such as "10.5", shrink the coupon text from 18 to 15; a null
        // coupon price keeps 18.
        if (sharePicVo.getCouponPrice() != null && sharePicVo.getCouponPrice().length() >= 4) {
            couponTextSize = 15;
        }
        shareViewHolder.setTextSize(R.id.tv_coupon_price, couponTextSize);

        shareViewHolder.setText(R.id.tv_coupon_bottom_price, sharePicVo.getCouponPrice()); // 底部优惠券价格
        int largeFontSize = 36;
        // An actual price longer than four characters, such as "129.9", uses 28 instead of 36; the
        // price is read here without a null check, so it must be set.
        if (sharePicVo.getActualPrice().length() > 4) {
            largeFontSize = 28;
        }
        shareViewHolder.setTextSize(R.id.tv_bottom_price, largeFontSize);
        // The span from index 0 to 1 covers only the "¥" prefix, which gets size 22 while the
        // digits keep the size set above.
        shareViewHolder.setText(R.id.tv_bottom_price, SpanUtils.spanFontSize("¥" + sharePicVo.getActualPrice(), 0, 1, 22)); // 底部交易价格

        // The QR code is generated from the share URL as a 50 dp by 50 dp bitmap.
        Bitmap bitmap = CodeUtils.createCode(sharePicVo.getQrCodeUrl(), DensityUtil.dip2px(50), DensityUtil.dip2px(50));
        shareViewHolder.loadImage(R.id.iv_qr_code, bitmap);

        // ConfigUtils.isExamine switches between the two app logo drawables.
        shareViewHolder.setImageResource(R.id.app_logo, ConfigUtils.isExamine() ? R.drawable.common_res_ic_share_pic_logo_no_zto : R.drawable.common_res_ic_share_pic_logo);

        if (viewLoadCompleteListener == null) {
            shareViewHolder.loadImage(R.id.iv_select_image, selectImageUrl);
        } else {
            // A CustomTarget lets the image be set and the listener told in the same callback,
            // once Glide has the drawable.
            GlideApp.with(shareView.getContext()).asDrawable().load(selectImageUrl).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    shareViewHolder.loadImage(R.id.iv_select_image, resource);
                    viewLoadCompleteListener.onComplete(true);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ToastUtil.showToast("商品图加载失败");
                    viewLoadCompleteListener.onComplete(false);
                }
            });
        }
    }

    /**
     * Receives true once the product image is set, false when it failed to load.
     */
    public interface ViewLoadCompleteListener {
        void onComplete(boolean result);
    }
}
