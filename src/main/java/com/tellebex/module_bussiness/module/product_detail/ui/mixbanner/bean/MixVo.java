/*
 * Holds one banner entry's video and image URLs, and reports the entry as video whenever videoUrl
 * is non-empty; a null or empty videoUrl makes it an image entry.
 */
package com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @description 图片视频切换model⚠️
 */
public class MixVo implements Serializable {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;


    public String videoUrl;
    public String imageUrl;

    public MixVo(String videoUrl, String imageUrl) {
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }


    public int getType() {
        return TextUtils.isEmpty(videoUrl) ? TYPE_IMAGE : TYPE_VIDEO;
    }
}
