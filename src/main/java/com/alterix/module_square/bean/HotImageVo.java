/*
 * Serializable record of one image with its id, width, height, an expand value and its list of
 * HotArea entries.
 */
package com.alterix.module_square.bean;

import com.alterix.module_square.ui.bean.HotArea;

import java.io.Serializable;
import java.util.List;

/**
 * 热门图片
 */
public class HotImageVo implements Serializable {
    public String id;
    public String image;
    public int width;
    public int height;
    public int expand;
    public List<HotArea> adminIndexDetailList;
}
