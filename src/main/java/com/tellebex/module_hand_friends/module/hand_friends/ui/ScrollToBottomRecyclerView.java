/*
 * A RecyclerView that reports the last visible item position to a listener as the user scrolls.
 * Vertical scroll offsets are summed, and the listener is called only after more than 60 pixels of
 * net movement in either direction, which throttles the callback.
 */
package com.tellebex.module_hand_friends.module.hand_friends.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.log.PLog;

public class ScrollToBottomRecyclerView extends RecyclerView {

    public ScrollToBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollToBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private long sumDy = 0;

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        PLog.d("ScrollToBottomRecyclerView", "onScrolled:" + dx + ";" + dy);
        if (lastItemScrollListener == null) {
            return;
        }
        // Downward and upward scrolls cancel out: +40 then -30 leaves 10. By contrast, +40 then
        // +30 reaches 70, passes 60, fires once and resets the sum to 0.
        sumDy += dy;
        if (Math.abs(sumDy) > 60) {
            sumDy = 0;
            // 获取布局管理器，仅处理LinearLayoutManager
            LayoutManager layoutManager = getLayoutManager();
            // Other layout managers never get a report, though the sum is still reset.
            if (layoutManager instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                lastItemScrollListener.onScroll(position);
            }
        }
    }

    private LastItemScrollListener lastItemScrollListener;

    public void setLastItemScrollListener(LastItemScrollListener lastItemScrollListener) {
        this.lastItemScrollListener = lastItemScrollListener;
    }

    public interface LastItemScrollListener {
        void onScroll(int positon);
    }
}
