/*
 * Extends CommodityVo with detail and share fields. checkSelf fills in the nested objects, and the
 * helper methods build the share picture and picture lists from the fields. Shop data lives in
 * ProductDetail and the user's links in PromotionLink.
 */
package com.tellebex.module_bussiness.bean;

import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.share.SharePicVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * A product's detail (product/get) or its share data (product/share): the list fields of CommodityVo
 * plus the shop, pictures, coupon time, collect state and the links and codes a share needs.
 */
public class ProductDetailAllBean extends CommodityVo {
    public String id;
    public String preferentialPrice;//自购省
    public long couponStartTime;
    public long couponEndTime;
    public String imageRequestUrl;//详情图的来源页
    public String mainFrame;//免单商品主图上的边框
    public boolean isCollect;
    public List<ProductImageBean> images;
    /**
     * Filled in by checkSelf when the response leaves it out.
     */
    public ProductDetail productDetail;
    // 分享
    public String qrcodeUrl;
    public String inviteCode;
    public String invitationUrl;
    public PromotionLink promotionLink;

    @Override
    public void checkSelf() {
        // super.checkSelf runs first so the CommodityVo fields are settled; after this method,
        // productDetail and promotionLink are non-null.
        super.checkSelf();
        if (productDetail == null) productDetail = new ProductDetail();
        if (promotionLink == null) promotionLink = new PromotionLink();
    }

    /**
     * 免单商品: one that carries the free-buy frame over its main picture.
     */
    public boolean isFreeBuy() {
        return !TextUtil.isEmpty(mainFrame);
    }

    public PromotionLink getPromotionLink() {
        return promotionLink;
    }

    /**
     * The share picture: the main picture, prices, platform and the QR code of the share link.
     */
    public SharePicVo getSharePicVo() {
        SharePicVo vo = new SharePicVo();
        vo.sharePicMainUrl = mainPic;
        vo.title = title;
        vo.source = source;
        vo.actualPrice = actualPrice;
        vo.originalPrice = originalPrice;
        vo.couponPrice = couponPrice;
        // When qrcodeUrl is empty the QR code falls back to the short promotion link, so this
        // needs promotionLink to be set, which checkSelf ensures.
        vo.qrCodeUrl = TextUtil.isEmpty(qrcodeUrl) ? getPromotionLink().shortUrl : qrcodeUrl;
        return vo.checkSelf();
    }

    /**
     * The main picture, then the gallery's and the detail's pictures, each once.
     */
    public List<String> getPicUrlList() {
        List<String> list = new ArrayList<>();
        addPic(list, mainPic);
        // Gallery urls are split on commas and trimmed; for example "a.jpg, b.jpg" gives "a.jpg"
        // and "b.jpg".
        if (productDetail != null && !TextUtil.isEmpty(productDetail.galleryUrls)) {
            for (String url : productDetail.galleryUrls.split(",")) addPic(list, url.trim());
        }
        if (images != null) {
            for (ProductImageBean image : images) addPic(list, image.imageUrl);
        }
        return list;
    }

    /**
     * The merged share picture (a file path) first, then the product's pictures.
     */
    public List<String> getMergeUrls(String mergePath) {
        List<String> list = new ArrayList<>();
        // mergePath is added first exactly as given, without the empty or duplicate check the
        // other pictures get.
        list.add(mergePath);
        list.addAll(getPicUrlList());
        return list;
    }

    /**
     * Adds url only if it is non-empty and not already present, so a repeated picture keeps its
     * first position. For example, main "a", gallery "a,b" and images [b, c] give [a, b, c].
     */
    private static void addPic(List<String> list, String url) {
        if (!TextUtil.isEmpty(url) && !list.contains(url)) list.add(url);
    }

    /**
     * The shop part of the detail.
     */
    public static class ProductDetail implements Serializable {
        public String shopName;
        public String shopLogo;
        public String recReason;
        public String descScore;
        public String shipScore;
        public String serviceScore;
        public String galleryUrls;//逗号分隔
        public String couponLink;

        /**
         * A shop score against the 4.8 mark: "高", "平" or "低".
         */
        public String getScoreLeave(String score) {
            double value = MathUtil.parseDouble(score);
            // Exact comparison with 4.8: "4.9" gives 高, "4.8" gives 平, "4.75" gives 低.
            return value > 4.8 ? "高" : value == 4.8 ? "平" : "低";
        }
    }

    /**
     * The user's own promotion links of the product.
     */
    public static class PromotionLink implements Serializable {
        public String shortUrl;
        public String longUrl;
        public String taoPassword;
    }
}
