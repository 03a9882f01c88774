/*
 * Load-more footer for SmartRefreshLayout, built from an inflated layout with a spinner and a
 * text. Every state change and every setNoMoreData call funnels into showState, which derives the
 * spinner's visibility and the text from the new state and the noMoreData flag.
 */
package com.tellebex.common_module.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tellebex.common_module.R;

/**
 * The app's load-more footer: pull-up hint, spinner while loading, end-of-list text.
 */
public class CommonFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView textView;
    private boolean noMoreData;

    public CommonFooter(Context context) {
        this(context, null);
    }

    public CommonFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The layout must contain footer_progress and footer_text, or the finds return null and
        // showState below fails.
        inflate(context, R.layout.lb_cm_layout_common_footer, this);
        progressBar = findViewById(R.id.footer_progress);
        textView = findViewById(R.id.footer_text);
        // noMoreData is still false here, so the footer starts with the pull-up hint.
        showState(RefreshState.None);
    }

    /**
     * White text, for lists on a dark background.
     */
    public void setWhiteStyle() {
        textView.setTextColor(0xFFFFFFFF);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning true reports the flag as supported; the text is refreshed at once with state
        // None.
        this.noMoreData = noMoreData;
        showState(RefreshState.None);
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        showState(newState);
    }

    private void showState(RefreshState state) {
        // noMoreData wins over every state: e.g. state Loading with noMoreData true hides the
        // spinner and shows the end text. Otherwise ReleaseToLoad gets the release hint and every
        // other state gets the pull-up hint.
        boolean loading = state == RefreshState.Loading && !noMoreData;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (noMoreData) {
            textView.setText("没有更多了~");
        } else if (loading) {
            textView.setText("正在加载...");
        } else if (state == RefreshState.ReleaseToLoad) {
            textView.setText("释放立即加载");
        } else {
            textView.setText("上拉加载更多");
        }
    }
}
