/*
 * The contract for banner indicators, built from a pager's page count into a container.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tmall.ultraviewpager.UltraViewPager;

/**
 * 轮播图指示器：按当前页数在容器或轮播图上生成指示器
 */
public interface Indicator {

    void buildIndicator(ViewGroup indicatorContainer, @NonNull UltraViewPager ultraViewPager);
}
