/*
 * Describes one featured product item. getImageList parses the sharemages string into picture
 * URLs, and getSharePicMainUrl takes the first of them as the poster's main image.
 */
package com.tellebex.module_hand_friends.module.hand_friends.bean;

import com.alterix.common_res.utils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import tellebex.common.util_lib.java.CollectionUtils;

/**
 * @description: 精品好货单品
 */
public class SubjectHotBean implements Serializable {
    public String id;
    public int source;//来源 0-拼多多、1-淘宝、2-京东
    public String sharemages;//分享参考图片。多张用逗号隔开。代码解析的时候，注意后台给的0.500.170200_https://yanxuan.nosdn.127.net/52b68e1b1b94f44bdfc80a0f!1200x1200.jpg_800x800q80.jpg_560x560q65.jpg 其中就固定取_之前的
    public String shareDesc;
    public String title;// []标题
    public String itemId;//单品id
    public String commission;//佣金 0.10-为10%
    public String actualPrice;//券后价
    public String showText;//描述
    public String logo;//头像
    public long activityStartTime;//1581907200000营销活动开始时间，时间戳

    public int shareTimes;//累计分享次数；
    public String subjectTitle;//标题
    public boolean isOverdue;//活动是否结束

    public ArrayList<String> getImageList() {
        return Utils.parseShareImageUrls(sharemages);
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports the parsed list as empty, so callers must
     * handle a missing main picture. Otherwise it returns the first entry; with two images, that
     * is the first URL.
     */
    public String getSharePicMainUrl() {
        ArrayList<String> list = getImageList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        return list.get(0);
    }
}
