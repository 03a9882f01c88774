package com.tellebex.common_module.ui.banner;

/**
 * 指示器类型
 */
public enum IndicatorType {

    /**
     * 带文字的指示器
     */
    TEXT,
    /**
     * 带文字的指示器(黑色背景)
     */
    BLACKTEXT,
    /**
     * 默认指示器（红色）
     */
    DEFAULT,

    /**
     * alpha 指示器
     */
    ALPHA_WHITE,
}
