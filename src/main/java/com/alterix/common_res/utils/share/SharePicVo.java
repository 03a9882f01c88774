/*
 * Holds what one product share picture shows. Code sets the public fields directly, may then call
 * checkSelf on the result, and reads the values back through plain getters that do no conversion.
 */
package com.alterix.common_res.utils.share;

/**
 * The data drawn on a product share picture: main image, prices, platform and QR code link.
 */
public class SharePicVo {
    public String sharePicMainUrl;
    public String title;
    public int source;
    public String actualPrice;
    public String originalPrice;
    public String couponPrice;
    public String qrCodeUrl;

    /**
     * Prices left out read as "0", so the share picture never shows "null"; returns this for chaining.
     */
    public SharePicVo checkSelf() {
        // Only the three prices get a default; title, source, sharePicMainUrl and qrCodeUrl can
        // still be null or 0 after this call.
        actualPrice = actualPrice == null ? "0" : actualPrice;
        originalPrice = originalPrice == null ? "0" : originalPrice;
        couponPrice = couponPrice == null ? "0" : couponPrice;
        return this;
    }

    public String getSharePicMainUrl() {
        return sharePicMainUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSource() {
        return source;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
