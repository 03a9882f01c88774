/*
 * Plain holder for a product parsed from clipboard text. Being Serializable lets it travel as an
 * Intent or Bundle extra.
 */
package com.tellebex.app_home.module.clipboard_search.bean;

import java.io.Serializable;

/**
 * 剪切板文字（淘口令/链接）的解析结果
 */
public class TklSearchVo implements Serializable {
    public String itemId;//单品id
    public int source;//来源 0-拼多多、1-淘宝、2-京东
    public String title;
    public String picUrl;
    public String actualPrice;//券后价
    public String originalPrice;//原价
    public String couponPrice;//优惠券面额
    public String commission;//预估佣金
    public boolean isOverdue;//活动是否结束
}
