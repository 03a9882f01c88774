/*
 * Configures UltraViewPager's built-in dot indicator as white dots, with the selected one opaque
 * and the rest translucent, centered at the bottom. buildIndicator ignores the container argument
 * and takes the page count from the pager's adapter. With zero or one page it turns off the
 * indicator and auto scroll; otherwise it builds the dots and turns on infinite looping.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tmall.ultraviewpager.UltraViewPager;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 白色半透明圆点指示器
 */
public class AlphaWhiteIndicator implements Indicator {

    public void buildIndicator(ViewGroup indicatorContainer, @NonNull UltraViewPager ultraViewPager) {
        PagerAdapter pagerAdapter = ultraViewPager.getAdapter();
        // A pager without an adapter counts as zero pages.
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();

        if (count <= 1) {
            ultraViewPager.disableIndicator();
            ultraViewPager.disableAutoScroll();

            // With zero pages, the loop setting is left as it was.
            if (count == 1) {
                ultraViewPager.setInfiniteLoop(false);
            }

        } else {
            ultraViewPager.initIndicator();
            ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(Color.WHITE)
                    .setNormalColor(Color.parseColor("#55ffffff"))
                    .setRadius(DensityUtil.dip2px(3f))
                    .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                    .setIndicatorPadding(DensityUtil.dip2px(6f))
                    .setMargin(0, 0, 0, DensityUtil.dip2px(10f))
                    .build();
            ultraViewPager.setInfiniteLoop(true);
        }
    }
}
