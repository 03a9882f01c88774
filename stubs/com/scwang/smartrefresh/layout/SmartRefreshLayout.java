// Stand-in for SmartRefreshLayout 1.x: a small pull-to-refresh / load-more layout around one content view.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view (its first child that is not the header or footer). A vertical drag down
 * on content that is at its top, released past {@link #threshold}, or {@link #autoRefresh()}, starts
 * a refresh; a drag up on content at its end released past the threshold, or the content scrolling
 * to its end, starts a load-more. Each calls its listener once and holds the state until the matching
 * finish call. The header is a small spinner above the content; the footer is the one set with
 * {@link #setRefreshFooter}, shown below the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int threshold;
    private final int touchSlop;
    private final ProgressBar header;
    private View content;
    private RefreshFooter footer;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean scrollContentWhenLoaded = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float offset;
    private ValueAnimator animator;
    private float downX, downY, dragStartY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 none
    private boolean contentAtEnd;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        int pad = (int) (18 * density);
        header.setPadding(0, pad, 0, pad);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        View view = footer.getView();
        LayoutParams lp = view.getLayoutParams();
        addView(view, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** True (the default): when loading ends, the content scrolls on by the footer's height instead of sliding back. */
    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            post(() -> {
                if (state != RefreshState.None) return;
                View c = content();
                if (scrollContentWhenLoaded && offset < 0 && c != null && c.canScrollVertically(1)) {
                    c.scrollBy(0, (int) -offset);
                    cancelAnimation();
                    moveSpinner(0);
                } else {
                    animateTo(0);
                }
            });
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- state ----

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(threshold);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateTo(-footerHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == RefreshState.None;
    }

    /** Content scrolled (any scroll in the window): starts loading when the content has just reached its end. */
    private void onContentScrolled() {
        View c = content();
        if (c == null) return;
        boolean atEnd = !canScroll(c, 1) && canScroll(c, -1);
        if (atEnd && !contentAtEnd && dragDirection == 0 && canLoadMore() && isShown()) startLoadMore();
        contentAtEnd = atEnd;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls are driven only by intercepting plain touch events; unlike the library, this
        // layout does not implement nested scrolling.
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Returns true while a refresh / load-more drag is going on. */
    private boolean handleTouch(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    float dy = ev.getY() - downY;
                    if (c == null || state != RefreshState.None
                            || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                        return false;
                    }
                    if (dy > 0 && enableRefresh && !canScroll(c, -1)) {
                        dragDirection = 1;
                    } else if (dy < 0 && enableLoadMore && !canScroll(c, 1)) {
                        dragDirection = -1;
                    } else {
                        return false;
                    }
                    dragStartY = ev.getY();
                    cancelAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float o = (ev.getY() - dragStartY) * DRAG_RATE;
                if (dragDirection > 0) {
                    o = Math.max(0, Math.min(o, 2f * threshold));
                    setState(o >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    o = Math.min(0, Math.max(o, -2f * threshold));
                    setState(-o >= threshold && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(o);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 0) return false;
                dragDirection = 0;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateTo(0);
                }
                return true;
            default:
                return dragDirection != 0;
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    // ---- offset of content, header and footer ----

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    private void moveSpinner(float o) {
        offset = o;
        View c = content();
        if (c != null) c.setTranslationY(o);
        header.setTranslationY(o - threshold);
        header.setVisibility(o > 0 ? VISIBLE : INVISIBLE);
        if (footer != null) footer.getView().setTranslationY(footerHeight() + Math.min(o, 0));
    }

    private void animateTo(float target) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    // ---- children, measure, layout ----

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && (footer == null || child != footer.getView())) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View c = content();
        int pw = getPaddingLeft() + getPaddingRight();
        int ph = getPaddingTop() + getPaddingBottom();
        int w, h;
        if (c != null && c.getVisibility() != GONE) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            w = resolveSize(c.getMeasuredWidth() + pw, widthMeasureSpec);
            h = resolveSize(c.getMeasuredHeight() + ph, heightMeasureSpec);
        } else {
            w = resolveSize(pw, widthMeasureSpec);
            h = resolveSize(ph, heightMeasureSpec);
        }
        setMeasuredDimension(w, h);
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int atMostH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == header || (footer != null && child == footer.getView())) {
                measureChild(child, exactW, atMostH);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - pw), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, h - ph), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == header) {
                child.layout(0, 0, w, child.getMeasuredHeight());
            } else if (footer != null && child == footer.getView()) {
                child.layout(0, h - child.getMeasuredHeight(), w, h);
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        moveSpinner(offset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
