/*
 * Fills a share-picture layout with product data: platform logo, title, actual price, an optional
 * struck-through original price and coupon, a QR code, an app logo, and the product and background
 * images. Without a listener, both images are handed to the ViewHolder and the method returns at
 * once. With a listener, Glide fetches each image inside its own Observable. The two results are
 * zipped, so the listener fires once on the main thread with true only when both images loaded.
 */
package com.tellebex.module_bussiness.share;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_impl.utils.ConfigUtils;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.CodeUtils;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.share.SharePicVo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.MathUtil;

/**
 * Holds no state; setData is its only entry point.
 */
public class FreeShareViewSetDataUtils {

    // 免费样式
    public static void setData(View view,
                               SharePicVo shareInfoVo,
                               String goodsImg,
                               String bgImage,
                               @Nullable ViewLoadCompleteListener listener) {
        ViewHolder holder = ViewHolder.getHolder(view);

        // logo
        int platformLogoId = LogoTitleUtils.getPlatformLogoResourceId(shareInfoVo.getSource());
        holder.setImageResource(R.id.platform_logo, platformLogoId);

        // 标题
        holder.setText(R.id.tv_produce_title, shareInfoVo.getTitle());
        // 价格
        holder.setText(R.id.tv_price, shareInfoVo.getActualPrice());

        // 价格
        boolean showOriginPrice = MathUtil.parseDouble(shareInfoVo.getCouponPrice()) > 0;
        // The original price, coupon tip and coupon background show only when the coupon price
        // parses to a positive number. For example, "5" shows them and "0" hides them.
        holder.setVisible(R.id.tv_origin_price, showOriginPrice);
        if (showOriginPrice) {
            holder.setText(R.id.tv_origin_price, shareInfoVo.getOriginalPrice());
            TextView textView = holder.get(R.id.tv_origin_price);
            // Strikes through the original price so it reads as replaced by the actual price.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 优惠券
        holder.setVisible(R.id.tv_coupon_tips, showOriginPrice);
        holder.setVisible(R.id.frame_coupon_bg, showOriginPrice);
        // The coupon price text is set even when the coupon views are hidden.
        holder.setText(R.id.tv_coupon_price, shareInfoVo.getCouponPrice());

        // Sets the coupon price font size to 18, or 15 when the text has four or more characters.
        // For example, "5.00" gets 15 and "5" gets 18; a null price keeps 18.
        int len = 18;
        if (shareInfoVo.getCouponPrice() != null
                && shareInfoVo.getCouponPrice().length() >= 4) {
            len = 15;
        }

        holder.setTextSize(R.id.tv_coupon_price, len);

        // The QR code encodes the share's QR URL as a square bitmap 50dp on each side, converted
        // to pixels.
        Bitmap qrBitmap = CodeUtils.createCode(shareInfoVo.getQrCodeUrl(), DensityUtil.dip2px(50), DensityUtil.dip2px(50));
        holder.loadImage(R.id.iv_qr_code, qrBitmap);

        // ConfigUtils.isExamine() decides which of the two app logo drawables is shown.
        holder.setImageResource(R.id.app_logo, ConfigUtils.isExamine() ? R.drawable.common_res_ic_share_pic_logo_no_zto : R.drawable.common_res_ic_share_pic_logo);

        // Without a listener the loads are fire-and-forget, and no completion is reported.
        if (listener == null) {
            holder.loadImage(R.id.iv_select_image, goodsImg);
            holder.loadImage(R.id.iv_share_image_bg, bgImage);
        } else {
            // Each image Observable emits one boolean and then completes. It emits true from
            // onResourceReady after putting the drawable into its view, or false from
            // onLoadFailed; onLoadCleared emits nothing.
            Observable<Boolean> selectImgOb = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                GlideApp.with(view.getContext())
                        .asDrawable()
                        .load(goodsImg)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.loadImage(R.id.iv_select_image, resource);
                                emitter.onNext(true);
                                emitter.onComplete();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Shows a load-failure toast and then still completes, so the zip
                                // below can finish.
                                ToastUtil.showToast("商品图加载失败");
                                emitter.onNext(false);
                                emitter.onComplete();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }).subscribeOn(Schedulers.io());
            // Does the same as selectImgOb, but for the background image and iv_share_image_bg; it
            // shows the same toast text on failure.
            Observable<Boolean> bgOb = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                GlideApp.with(view.getContext())
                        .asDrawable()
                        .load(bgImage)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.loadImage(R.id.iv_share_image_bg, resource);
                                emitter.onNext(true);
                                emitter.onComplete();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                ToastUtil.showToast("商品图加载失败");
                                emitter.onNext(false);
                                emitter.onComplete();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }).subscribeOn(Schedulers.io());

            // Zip pairs the single emission of each source, so there is one combined result. It is
            // true only if both are true; for example, the product image loaded but the background
            // failed gives false.
            Observable<Boolean> imageOb = Observable.zip(selectImgOb, bgOb, (select, bg) -> (select && bg));
            imageOb.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        // Runs on the main thread because of observeOn, so the listener can touch
                        // views directly.
                        listener.onComplete(res);
                    });
        }
    }

    /**
     * Called once per setData call that passed a listener; res is true only when both images
     * loaded.
     */
    public interface ViewLoadCompleteListener {
        void onComplete(boolean res);
    }

}
