/*
 * A FrameLayout banner carousel that wraps an UltraViewPager fed by a BannerAdapter and decorated
 * with one of four page indicators. Construction inflates the layout, creates the adapter and
 * reads XML attributes for indicator colors, side padding, corner radius, aspect ratio and
 * indicator type. updateBanner is the main entry point: it attaches the adapter on first use,
 * hands it the data, rebuilds the chosen indicator and starts auto scroll only for more than one
 * item. A single forwarding listener on the inner ViewPager, added once, reports positions folded
 * into the data range to the listener from setOnPageChangeListener. release detaches the
 * indicator, scrolling, adapter and click listener.
 */
package com.tellebex.common_module.ui.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;
import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.banner.indicators.AlphaWhiteIndicator;
import com.tellebex.common_module.ui.banner.indicators.BlackTextIndicator;
import com.tellebex.common_module.ui.banner.indicators.DefaultIndicator;
import com.tellebex.common_module.ui.banner.indicators.TextIndicator;

import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.util_lib.device.DensityUtil;

public class BannerView<T extends AbsBannerBean> extends FrameLayout {

    /**
     * 轮播图adapter
     */
    private BannerAdapter<T> adapter;

    /**
     * 轮播图
     */
    private UltraViewPager ultraViewPager;

    /**
     * 默认指示器未选中颜色
     */
    private int indicatorUnselected = Color.WHITE;

    /**
     * 默认指示器选中颜色
     */
    private int indicatorSelected = Color.rgb(0xff, 0x1b, 0x1b);

    /**
     * 轮播图宽高比例
     */
    private float ratio = 0f;

    /**
     * Set from the XML attribute or from setIndicatorTypeType, and read each time updateIndicators
     * rebuilds the indicator.
     */
    private IndicatorType indicatorTypeType = IndicatorType.DEFAULT;

    /**
     * Guards initPageChangeListener so the forwarding listener is added to the inner ViewPager at
     * most once per view.
     */
    private boolean isInitPageChangeListener = false;

    /**
     * May be null. The forwarder reads this field at every event, so it can be set or replaced at
     * any time, even after the forwarder exists.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, passing null attrs and a zero default style.
     */
    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // When ratio is 0, the parent's height spec is used unchanged. Otherwise the height is
        // forced to width × ratio plus vertical padding, for example 1080 × 0.5 + 10 + 10 = 560
        // px, EXACTLY. The width spec always passes through unchanged.
        super.onMeasure(widthMeasureSpec, ratio == 0F ? heightMeasureSpec : MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + getPaddingTop() + getPaddingBottom()), MeasureSpec.EXACTLY));
    }

    private void initView(@NonNull Context context, AttributeSet attrs) {
        // The layout is attached into this view first, so the findViewById calls here and in
        // updateIndicators can find the pager and the indicator containers.
        inflate(context, R.layout.lb_cm_layout_home_banner_container_view, this);
        ultraViewPager = findViewById(R.id.ultra_viewpager);
        // The adapter must exist before the attributes are read, because the padding, radius and
        // scale-type setters below write into it.
        adapter = new BannerAdapter<>();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        if (array != null) {
            indicatorUnselected = array.getColor(R.styleable.BannerView_indicator_unselected_color, indicatorUnselected);
            indicatorSelected = array.getColor(R.styleable.BannerView_indicator_selected_color, indicatorSelected);

            adapter.setPaddingLeftAndRight(array.getDimensionPixelSize(R.styleable.BannerView_viewpager_paddingLeftAndRight, 0));
            // The radius attribute is read in pixels and passed to the adapter after conversion
            // through DensityUtil.px2dip.
            adapter.setRadius(DensityUtil.px2dip(array.getDimensionPixelSize(R.styleable.BannerView_viewpager_radius, 0)));

            ratio = array.getFloat(R.styleable.BannerView_viewpager_ratio, 0F);
            // The scale type is chosen only here from the XML ratio. A later setRatio call does
            // not change it.
            if (ratio == 0) {
                setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // 指示器类型
            int indicator = array.getInt(R.styleable.BannerView_viewpager_indicator, 0);
            // Attribute values 1, 2 and 3 map to TEXT, BLACKTEXT and ALPHA_WHITE. Value 0 and any
            // unknown value give DEFAULT.
            switch (indicator) {
                case 1:
                    indicatorTypeType = IndicatorType.TEXT;
                    break;

                case 2:
                    indicatorTypeType = IndicatorType.BLACKTEXT;
                    break;

                case 3:
                    indicatorTypeType = IndicatorType.ALPHA_WHITE;
                    break;

                case 0:
                default:
                    indicatorTypeType = IndicatorType.DEFAULT;
                    break;
            }

            array.recycle();
        }
    }

    /**
     * 设置图片的显示规则
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        adapter.setScaleType(scaleType);
    }

    /**
     * 轮播图宽高比例
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure recompute the height with the new ratio. A ratio of 0 goes
        // back to the parent's height spec.
        requestLayout();
    }

    /**
     * 设置指示器类型
     */
    public void setIndicatorTypeType(IndicatorType indicatorTypeType) {
        this.indicatorTypeType = indicatorTypeType;
        // The indicator is rebuilt at once from the adapter count at that moment. Before the first
        // updateBanner, no adapter is attached to the pager, so the indicators see zero pages.
        updateIndicators();
    }

    /**
     * 默认图片资源
     */
    public void setDefaultImageResource(int resourceId) {
        adapter.setDefaultImageResource(resourceId);
    }

    /**
     * Each call builds a new indicator object. TEXT uses indicator_container, BLACKTEXT and
     * ALPHA_WHITE both receive indicator_black_container, and DEFAULT gets null. Only DEFAULT
     * receives the colors read from XML.
     */
    private void updateIndicators() {
        if (indicatorTypeType == IndicatorType.TEXT) {
            TextIndicator indicator = new TextIndicator();
            indicator.buildIndicator((ViewGroup) findViewById(R.id.indicator_container), ultraViewPager);

        } else if (indicatorTypeType == IndicatorType.BLACKTEXT) {
            BlackTextIndicator indicator = new BlackTextIndicator();
            indicator.buildIndicator((ViewGroup) findViewById(R.id.indicator_black_container), ultraViewPager);

        } else if (indicatorTypeType == IndicatorType.ALPHA_WHITE) {
            AlphaWhiteIndicator indicator = new AlphaWhiteIndicator();
            indicator.buildIndicator((ViewGroup) findViewById(R.id.indicator_black_container), ultraViewPager);

        } else {
            DefaultIndicator indicator = new DefaultIndicator();
            indicator.setIndicatorSelectedColor(indicatorSelected);
            indicator.setIndicatorUnselectedColor(indicatorUnselected);
            indicator.buildIndicator(null, ultraViewPager);
        }

        // The BLACKTEXT indicator sets its own page listener on the pager; the forwarder is added
        // to the inner ViewPager alongside it, so both the text and the external listener update.
        initPageChangeListener();
    }

    /**
     * 初始化内部page change接口
     */
    private void initPageChangeListener() {
        // After the first call the forwarder stays added to the inner ViewPager, next to any
        // listener an indicator sets.
        if (isInitPageChangeListener) {
            return;
        }

        isInitPageChangeListener = true;
        // Forwards pager events to onPageChangeListener, reducing each position modulo the adapter
        // count. For example, with 3 items a pager position of 7 is reported as 1. A count of 0
        // passes the position through and avoids division by zero.
        ultraViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    int count = adapter.getCount();
                    onPageChangeListener.onPageScrolled(count == 0 ? position : position % count, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    int count = adapter.getCount();
                    onPageChangeListener.onPageSelected(count == 0 ? position : position % count);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 更新图片
     *
     * @param bannerItemData    幻灯片数据源
     * @param timeMillsInterval 轮播时间间隔
     */
    public void updateBanner(List<T> bannerItemData, int timeMillsInterval) {
        // The adapter is attached only when none is set. After release clears it, the next
        // updateBanner attaches the same adapter again.
        if (ultraViewPager.getAdapter() == null) {
            ultraViewPager.setAdapter(adapter);
        }

        // The data must reach the adapter before updateIndicators, because every indicator reads
        // the page count from the pager's adapter.
        adapter.setBannerVOs(bannerItemData);
        updateIndicators();

        // With zero or one item, auto scroll is not started here. DEFAULT, ALPHA_WHITE and
        // BLACKTEXT also turn it off for such counts.
        if (adapter.getCount() > 1) {
            ultraViewPager.setAutoScroll(timeMillsInterval);
        }
    }

    /**
     * banner没有填充数据
     */
    public boolean isEmpty() {
        // Returns true after release, which clears the pager's adapter, as well as when the
        // adapter holds no items.
        return ultraViewPager.getAdapter() == null || adapter.getCount() == 0;
    }

    /**
     * banner点击设置监听器
     */
    public void setClickBannerListener(ItemClickListener<T> listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * 释放资源
     */
    public void release() {
        // After release, the click listener is gone, so setClickBannerListener must be called
        // again before the banner is reused through updateBanner.
        ultraViewPager.disableIndicator();
        ultraViewPager.disableAutoScroll();
        ultraViewPager.setAdapter(null);
        adapter.setOnItemClickListener(null);
    }

    /**
     * 轮播图切换 change listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // Only takes effect once updateIndicators has run at least once, since that is where the
        // forwarder is added.
        this.onPageChangeListener = pageChangeListener;
    }

}
