/*
 * A ViewPager with touch paging turned off until setScanScroll(true) is called. While the flag is
 * false, both touch entry points return false, so the pager neither intercepts child touches nor
 * swipes between pages.
 */
package com.tellebex.module_task.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * @Description 不可滑动的ViewPager
 */
public class CantScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a newly created pager ignores swipes.
     */
    private boolean isCanScroll = false;

    public CantScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CantScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

}
