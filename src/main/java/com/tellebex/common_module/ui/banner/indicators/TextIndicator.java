/*
 * Replaces the pager's dots with one white TextView in the given container that shows the current
 * page and the page count. buildIndicator reads the count from the adapter, turns looping and auto
 * scroll on or off by it, and installs a page listener that rewrites the text. The shared textView
 * field ties the two together, so buildIndicator must run before any text update.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

/**
 * 带文字的指示器：在容器中以白色文字显示 "当前页/总页数"
 */
public class TextIndicator implements Indicator {

    private TextView textView;

    @Override
    public void buildIndicator(@NonNull ViewGroup indicatorContainer, @NonNull UltraViewPager ultraViewPager) {
        // Clearing first lets buildIndicator be called again after the data changes without
        // stacking text views.
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }

        int count = getPageSize(ultraViewPager);
        textView = new TextView(indicatorContainer.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A light shadow keeps the white text readable on bright pictures.
        textView.setShadowLayer(2, 0, 1, 0x80000000);
        indicatorContainer.addView(textView);

        // The pager's own dots are replaced by the text.
        ultraViewPager.disableIndicator();
        // With zero or one page there is nothing to move through, so scrolling and looping stop
        // and the container is hidden; two or more pages loop.
        if (count <= 1) {
            ultraViewPager.disableAutoScroll();
            ultraViewPager.setInfiniteLoop(false);
        } else {
            ultraViewPager.setInfiniteLoop(true);
        }

        indicatorContainer.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
        updateIndicatorText(ultraViewPager);

        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicatorText(ultraViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private int getPageSize(UltraViewPager ultraViewPager) {
        return ultraViewPager.getAdapter() == null ? 0 : ultraViewPager.getAdapter().getCount();
    }

    private void updateIndicatorText(UltraViewPager ultraViewPager) {
        // The shown number is one-based, e.g. current item 0 of 3 pages reads 1/3.
        textView.setText((ultraViewPager.getCurrentItem() + 1) + "/" + getPageSize(ultraViewPager));
    }
}
