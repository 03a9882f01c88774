// Stand-in for SmartRefreshLayout 1.x: the footer contract of the stand-in layout (view, no-more-data, state changes).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's footer contract also has moving, start-animator and finish callbacks, which this
 * stub neither declares nor calls.
 */
public interface RefreshFooter {

    /** The view the layout shows below its content while pulling up or loading. */
    @NonNull
    View getView();

    /**
     * Told whenever the layout's no-more-data flag changes.
     *
     * @return true if this footer shows the no-more-data state itself
     */
    boolean setNoMoreData(boolean noMoreData);

    /** Told on every state change of the layout (e.g. {@link RefreshState#Loading} while loading). */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
