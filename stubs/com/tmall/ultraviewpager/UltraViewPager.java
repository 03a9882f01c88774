// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager, not served here): a ViewPager with an endless loop, timed auto scroll and a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose adapter, current item and page events are given in real page positions, while an
 * endless loop repeats the pages underneath.
 */
public class UltraViewPager extends FrameLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Times the real pages are repeated while looping; the pager starts in the middle copy.
     */
    private static final int LOOP_COPIES = 400;

    /**
     * This is a plain ViewPager, while the library wraps its own ViewPager subclass and offers
     * multi-screen, item ratio and max height settings that this stub lacks.
     */
    private final ViewPager viewPager;
    private LoopAdapter loopAdapter;
    private boolean infiniteLoop;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private IndicatorView indicator;
    /**
     * 0 means auto scroll is off.
     */
    private int autoScrollInterval;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (loopAdapter != null && loopAdapter.getCount() > 1) {
                // Without the loop the last page wraps back to the first one.
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < loopAdapter.getCount() ? next : 0, true);
            }
            postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout here, while the library's view also reads its own
        // XML attributes, such as infinite loop and auto scroll.
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.adapter.unregisterDataSetObserver(loopAdapter.observer);
        }
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        viewPager.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            viewPager.setCurrentItem(loopAdapter.startItem(), false);
        }
    }

    /**
     * The adapter given to setAdapter, not the looping wrapper.
     */
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.adapter;
    }

    /**
     * The inner ViewPager; its page events give the loop's positions, not real page positions.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    /**
     * Loops only with two pages or more; every call goes back to the first page.
     */
    public void setInfiniteLoop(boolean enable) {
        infiniteLoop = enable;
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(loopAdapter.startItem(), false);
        }
    }

    /**
     * Moves to the next page every intervalInMillis; touching the pager pauses it.
     */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, autoScrollInterval);
    }

    public void disableAutoScroll() {
        autoScrollInterval = 0;
        removeCallbacks(autoScrollTask);
    }

    /**
     * Creates a new dot indicator, replacing the old one; it shows after build().
     */
    public IUltraIndicatorBuilder initIndicator() {
        disableIndicator();
        indicator = new IndicatorView(getContext());
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    public void disableIndicator() {
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
        }
    }

    /**
     * Only one listener is kept; positions are real page positions.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScrollInterval > 0) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoScrollTask);
                postDelayed(autoScrollTask, autoScrollInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollInterval > 0) {
            removeCallbacks(autoScrollTask);
            postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    private int realCount() {
        return loopAdapter == null ? 0 : loopAdapter.adapter.getCount();
    }

    private int realPosition(int position) {
        int count = realCount();
        return count == 0 ? position : position % count;
    }

    /**
     * Repeats the real adapter's pages while looping and follows its data changes.
     */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter adapter;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                if (indicator != null) {
                    indicator.requestLayout();
                }
            }
        };

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        private boolean looping() {
            return infiniteLoop && adapter.getCount() > 1;
        }

        /**
         * First page of the middle copy, e.g. 3 pages looping start at 600.
         */
        int startItem() {
            return looping() ? adapter.getCount() * (LOOP_COPIES / 2) : 0;
        }

        @Override
        public int getCount() {
            return looping() ? adapter.getCount() * LOOP_COPIES : adapter.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return adapter.getItemPosition(object);
        }
    }

    /**
     * One dot per real page; the current page's dot has the focus colour.
     */
    private class IndicatorView extends View implements IUltraIndicatorBuilder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation orientation = Orientation.HORIZONTAL;
        private int focusColor;
        private int normalColor;
        private int radius;
        private int indicatorPadding;
        private int gravity;
        private int marginLeft, marginTop, marginRight, marginBottom;

        IndicatorView(Context context) {
            super(context);
        }

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
            this.indicatorPadding = indicatorPadding;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        @Override
        public void build() {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            if (getParent() == null) {
                addView(this, params);
            } else {
                setLayoutParams(params);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // e.g. 3 dots of radius 9 with padding 18: 3 * 18 + 2 * 18 = 90 long, 18 thick.
            int count = realCount();
            int along = count == 0 ? 0 : count * 2 * radius + (count - 1) * indicatorPadding;
            int across = 2 * radius;
            boolean horizontal = orientation == Orientation.HORIZONTAL;
            setMeasuredDimension(horizontal ? along : across, horizontal ? across : along);
        }

        /**
         * This stub draws only filled circles in two colours, while the library's indicator can
         * also show focus and normal images and a stroke.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int count = realCount();
            int current = getCurrentItem();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                float along = radius + i * (2 * radius + indicatorPadding);
                if (orientation == Orientation.HORIZONTAL) {
                    canvas.drawCircle(along, radius, radius, paint);
                } else {
                    canvas.drawCircle(radius, along, radius, paint);
                }
            }
        }
    }
}
