/*
 * RecyclerView that reports the last visible item position to a listener as the user scrolls, but
 * only after vertical movement builds up past 60 px, not on every scroll callback.
 */
package com.alterix.module_square.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.log.PLog;

public class ScrollToBottomRecyclerView extends RecyclerView {

    private LastItemScrollListener lastItemScrollListener;
    private long sumDy = 0;

    public ScrollToBottomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ScrollToBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollToBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        PLog.d("ScrollToBottomRecyclerView", "onScrolled:" + dx + ";" + dy);
        // With no listener set, dy is not accumulated.
        if (null == lastItemScrollListener) return;
        sumDy += dy;
        // For example, dy of 25, 25 and 15 sums to 65, past 60, so the third call reports; the sum
        // is signed, so scrolling back counts too and mixed directions cancel out.
        if (Math.abs(sumDy) <= 60) return;
        // The sum resets before the layout manager check, so a non-linear manager still uses it up
        // without a report.
        sumDy = 0;
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int lastVisiblePosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        lastItemScrollListener.onScroll(lastVisiblePosition);
    }

    public void setLastItemScrollListener(LastItemScrollListener lastItemScrollListener) {
        this.lastItemScrollListener = lastItemScrollListener;
    }

    public interface LastItemScrollListener {
        void onScroll(int position);
    }
}
