/*
 * Configures UltraViewPager's built-in dot indicator with caller-supplied colors, placed at the
 * bottom right with a 10dp margin on those sides. The colors must be set through the chainable
 * setters before buildIndicator, since it reads them then. buildIndicator ignores the container
 * and takes the page count from the pager's adapter. For zero or one page it disables the
 * indicator and auto scroll; otherwise it builds the dots and turns on infinite looping.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tmall.ultraviewpager.UltraViewPager;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 默认指示器 --- 小红点
 */
public class DefaultIndicator implements Indicator {

    /**
     * Color ints default to 0, which as an ARGB value is fully transparent, if the setters are
     * never called.
     */
    private int indicatorSelectedColor;
    private int indicatorUnselectedColor;

    public void buildIndicator(ViewGroup indicatorContainer, @NonNull UltraViewPager ultraViewPager) {
        PagerAdapter pagerAdapter = ultraViewPager.getAdapter();
        // A pager without an adapter counts as zero pages.
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();

        if (count <= 1) {
            ultraViewPager.disableIndicator();
            ultraViewPager.disableAutoScroll();

            // With zero pages, the loop setting is left unchanged.
            if (count == 1) {
                ultraViewPager.setInfiniteLoop(false);
            }

        } else {
            ultraViewPager.initIndicator();
            // Dot radius 3dp, spacing 6dp and margins 10dp are passed through DensityUtil.dip2px
            // before use.
            ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(getIndicatorSelectedColor())
                    .setNormalColor(getIndicatorUnselectedColor())
                    .setRadius(DensityUtil.dip2px(3f))
                    .setIndicatorPadding(DensityUtil.dip2px(6f))
                    .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                    .setMargin(0, 0, DensityUtil.dip2px(10f), DensityUtil.dip2px(10f))
                    .build();
            ultraViewPager.setInfiniteLoop(true);
        }
    }

    /**
     * 默认指示器 选中状态的颜色
     */
    public int getIndicatorSelectedColor() {
        return indicatorSelectedColor;
    }
    /**
     * Returns this so both color setters can be chained before buildIndicator.
     */
    public DefaultIndicator setIndicatorSelectedColor(int indicatorSelectedColor) {
        this.indicatorSelectedColor = indicatorSelectedColor;
        return this;
    }

    /**
     * 默认指示器 未选中状态的颜色
     */
    public int getIndicatorUnselectedColor() {
        return indicatorUnselectedColor;
    }
    public DefaultIndicator setIndicatorUnselectedColor(int indicatorUnselectedColor) {
        this.indicatorUnselectedColor = indicatorUnselectedColor;
        return this;
    }

}
