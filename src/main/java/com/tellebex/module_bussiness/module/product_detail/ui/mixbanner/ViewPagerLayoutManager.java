/*
 * Lays pages out in a line and uses a PagerSnapHelper so that each scroll settles on a single
 * page, reporting page events to one OnViewPagerListener. The snap helper and a child attach
 * listener are hooked onto the RecyclerView when it attaches to the window. A scroll that settles
 * into idle reports the snapped page, a child attaching while it is the only child reports initial
 * layout, and each child detach reports that page's release.
 */
package com.tellebex.module_bussiness.module.product_detail.ui.mixbanner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 * desc   : 以 RecyclerView 模拟 ViewPager 分页效果的布局管理器
 * </pre>
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private RecyclerView mRecyclerView;
    /**
     * Only one listener is held; calling setOnViewPagerListener again replaces it.
     */
    private OnViewPagerListener mOnViewPagerListener;
    private PagerSnapHelper mPagerSnapHelper;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        //关联RecyclerView
        mPagerSnapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    /** A layout manager that replaces this one attaches its own snap helper, which needs the view free of this one's. */
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The snap view is the page the helper would snap to; when none is found, -1 is
                // reported together with a null view.
                View snapView = mPagerSnapHelper.findSnapView(this);
                // 找到当前停靠的页面
                int position = snapView == null ? -1 : getPosition(snapView);
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageSelected(position, snapView);
                }
                break;
            default:
                break;
        }
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;
    }

    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires only when exactly one child is attached, which marks the first page being laid
            // out; during a scroll the neighbouring page is usually still attached.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageRelease(getPosition(view), view);
            }
        }
    };

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageSelected(int position, View view);

        void onPageRelease(int position, View view);
    }
}
