/*
 * Lays out one vertical LinearLayout of TextView tabs, built from a TabAdapter, inside a
 * ScrollView. Clicking a tab moves the linked ViewPager, whose page-change listener then calls
 * select, so the highlight follows the pager; with no pager the click calls select directly.
 * select marks exactly one tab selected and recolours every tab from its TabTitle. The tab height
 * is shared: it applies to tabs created later and is pushed into existing ones.
 */
package com.zensaren.ytablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zensaren.ytablayout.adapter.TabAdapter;
import com.zensaren.ytablayout.widget.ITabView;

/**
 * 竖向标签栏：按 TabAdapter 排出一列标签，点击切换所关联 ViewPager 的页，翻页时选中对应标签
 */
public class YTabLayout extends ScrollView {

    /**
     * A ScrollView takes only one direct child, so every tab goes into this container.
     */
    private final LinearLayout container;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    /**
     * A pixel height passed straight into each tab's LayoutParams; WRAP_CONTENT until setTabHeight
     * is called.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

    public YTabLayout(Context context) {
        this(context, null);
    }

    public YTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Selection is not refreshed here but on the next page change, so calling this before
        // setTabAdapter lets setTabAdapter pick up the pager's current page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setTabHeight(int height) {
        tabHeight = height;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Changes each tab's existing params in place, then one requestLayout on the container
            // applies them all.
            container.getChildAt(i).getLayoutParams().height = height;
        }
        container.requestLayout();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        // Rebuilds every tab from scratch; old tabs and their click listeners are dropped.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            ITabView.TabTitle title = adapter.getTitle(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(title.content);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
            // 0 means no background resource, and the tab keeps the default.
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            // A per-iteration copy that the click lambda can capture, since i itself changes.
            final int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                } else {
                    select(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Example: if the pager is on page 2 when the adapter is set, tab 2 is highlighted;
        // without a pager, tab 0 is.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        // The null check makes select do nothing for a page change that arrives before any adapter
        // is set; titles are read per child, so the adapter's count must not shrink without
        // calling setTabAdapter again.
        for (int i = 0; tabAdapter != null && i < container.getChildCount(); i++) {
            // The cast holds because setTabAdapter is the only place that adds children, and it
            // adds TextViews.
            TextView tab = (TextView) container.getChildAt(i);
            ITabView.TabTitle title = tabAdapter.getTitle(i);
            tab.setSelected(i == position);
            // Example: with position 1 and three tabs, tab 1 gets colorSelected and the selected
            // state, while tabs 0 and 2 get colorNormal.
            tab.setTextColor(i == position ? title.colorSelected : title.colorNormal);
        }
    }
}
