/*
 * Carries product data for a share poster. getSharePicVo copies the current fields, so checkSelf
 * must run first if an ended activity should show no coupon and the original price.
 */
package com.tellebex.module_hand_friends.module.hand_friends.bean;

import com.alterix.common_res.utils.share.SharePicVo;

import java.io.Serializable;

public class ShareProductDetail implements Serializable {
    public int source;//来源0-拼多多、1-淘宝、2-京东、6-唯品会
    public String title;
    public String qrcodeUrl;
    public String couponPrice;
    public String actualPrice;
    public String originalPrice;

    public boolean isOverdue;//活动是否结束


    /**
     * Changes this object in place and returns it so calls can chain, e.g.
     * detail.checkSelf().getSharePicVo(url).
     */
    public ShareProductDetail checkSelf() {
        if (isOverdue) {
            couponPrice = "0";
            actualPrice = originalPrice;
        }
        return this;
    }

    public SharePicVo getSharePicVo(String url) {
        SharePicVo vo = new SharePicVo();
        vo.sharePicMainUrl = url;
        vo.actualPrice = actualPrice;
        vo.couponPrice = couponPrice;
        vo.originalPrice = originalPrice;
        vo.qrCodeUrl = qrcodeUrl;
        vo.source = source;
        vo.title = title;
        return vo;
    }
}
