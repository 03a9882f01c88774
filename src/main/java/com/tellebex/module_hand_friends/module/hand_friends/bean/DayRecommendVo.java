/*
 * Holds one shared-material entry with its share text and share count. getPicList turns the single
 * imageUrl string into a list of picture URLs through Utils.parseShareImageUrls.
 */
package com.tellebex.module_hand_friends.module.hand_friends.bean;

import androidx.annotation.NonNull;

import com.alterix.common_res.utils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description: 素材列表vo
 */
public class DayRecommendVo implements Serializable {
    public String id;
    public String logoUrl;
    public String logoName;
    public String theme;// 素材标题
    public String imageUrl;
    public String pushContent;// 分享语内容
    public int shareNum;// 分享次数
    public long createTime;

    @NonNull
    public ArrayList<String> getPicList() {
        return Utils.parseShareImageUrls(imageUrl);
    }
}
