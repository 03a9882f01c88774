// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager, not served here): builder of the pager's dot indicator.
package com.tmall.ultraviewpager;

/**
 * Configures the dot indicator of an UltraViewPager; build() puts it on the pager.
 */
public interface IUltraIndicatorBuilder {

    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    IUltraIndicatorBuilder setFocusColor(int focusColor);

    IUltraIndicatorBuilder setNormalColor(int normalColor);

    /**
     * Dot radius in px.
     */
    IUltraIndicatorBuilder setRadius(int radius);

    /**
     * Space between two dots in px.
     */
    IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding);

    IUltraIndicatorBuilder setGravity(int gravity);

    IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom);

    void build();
}
