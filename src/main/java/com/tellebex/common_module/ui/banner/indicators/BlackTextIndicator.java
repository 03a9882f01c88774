/*
 * Shows the current page as "n/total" text inside the given container, in place of the pager's
 * dots. buildIndicator clears the container, inflates one indicator view into it and keeps a
 * holder for that view. It then disables the dots, sets looping from the page count and hides the
 * container when there is at most one page. Finally it sets a pager listener that rewrites the
 * text on each page selection, through the holder built last.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;
import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;

/**
 * 带文字的指示器
 */
public class BlackTextIndicator implements Indicator {

    /**
     * Set in buildIndicator. updateIndicatorText dereferences it, so it must not run before a
     * build.
     */
    private ViewHolder holder;

    @Override
    public void buildIndicator(@NonNull ViewGroup indicatorContainer, @NonNull UltraViewPager ultraViewPager) {
        // The container is emptied so repeated builds show a single indicator view instead of
        // stacking them.
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }

        int count = getPageSize(ultraViewPager);
        View indicator = LayoutInflater.from(indicatorContainer.getContext()).inflate(R.layout.lb_cm_layout_black_text_indicator_view, indicatorContainer, false);
        indicatorContainer.addView(indicator);
        holder = ViewHolder.getHolder(indicator);

        // The dots are turned off whatever the count, because the text takes their place.
        ultraViewPager.disableIndicator();
        if (count <= 1) {
            ultraViewPager.disableIndicator();
            ultraViewPager.disableAutoScroll();
            ultraViewPager.setInfiniteLoop(false);

        } else {
            ultraViewPager.setInfiniteLoop(true);
        }

        indicatorContainer.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
        updateIndicatorText(ultraViewPager);

        // Only onPageSelected acts. The scroll callbacks are left empty.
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
        // The current item is shown one-based: item 0 of 3 pages reads "1/3". The total is read
        // from the adapter on each call.
        holder.setText(R.id.indicator_text, (ultraViewPager.getCurrentItem() + 1) + "/" + getPageSize(ultraViewPager));
    }
}
