/*
 * Holds one product record and serves as its own row in multi-type lists by returning itself from
 * getData. The price strings stay exactly as they were received, possibly null, until checkSelf
 * runs. Two helpers turn the raw sales count and creation time into display text.
 */
package com.alterix.common_res.utils.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.MathUtil;

/**
 * One product of the shop API's product lists; a row of view type 500 in multi-type lists.
 */
public class CommodityVo implements Serializable, IMultiData<CommodityVo> {
    public String itemId;
    public int source;//平台 1淘宝 2京东 3拼多多 7唯品会 8苏宁 ...
    public String title;
    public String mainPic;
    public String actualPrice;//券后价
    public String originalPrice;//原价
    public String couponPrice;//优惠券金额
    public String commission;//预估赚
    public String monthSales;//月销量
    public String shopName;
    public String categoryId;
    public String videoUrl;
    public String dyVideoUrl;//抖音视频
    public String itemsale2;//近两小时成交
    public String todaysale;//今日成交
    public boolean remind;//限时抢购 是否已设置提醒

    // 收藏/足迹记录
    public String deleteId;
    public long gmtCreate;

    /**
     * Prices the API leaves out read as "0", so "¥" + price never shows "null".
     */
    public void checkSelf() {
        actualPrice = actualPrice == null ? "0" : actualPrice;
        originalPrice = originalPrice == null ? "0" : originalPrice;
        couponPrice = couponPrice == null ? "0" : couponPrice;
        commission = commission == null ? "0" : commission;
    }

    /**
     * 已售数量 e.g. "已售985", "已售1.2万"
     */
    public String getSalesNumWithText() {
        // The threshold is inclusive: 10000 gives "已售1.0万" while 9999 stays a plain count. %.1f
        // rounds, so 19999 shows "2.0万", and the decimal mark follows the default locale.
        long sales = MathUtil.parseLong(monthSales);
        if (sales >= 10000) {
            return "已售" + String.format("%.1f", sales / 10000f) + "万";
        }
        return "已售" + sales;
    }

    /**
     * 浏览日期, the day a footprint was recorded
     */
    public String getFootMarkTime() {
        // gmtCreate goes to DateUtil.parseDate with a day-only pattern, so the time of day is
        // dropped.
        return DateUtil.parseDate(gmtCreate, "yyyy-MM-dd");
    }

    @Override
    public int getViewType() {
        // The fixed 500 keeps plain products apart from subclasses such as GuessLikeCommodityVo,
        // which return their own type.
        return 500;
    }

    @Override
    public CommodityVo getData() {
        return this;
    }
}
