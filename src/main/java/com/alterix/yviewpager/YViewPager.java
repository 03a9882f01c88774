/*
 * A plain ViewPager subclass with only the two constructors, the attribute one being what XML
 * inflation calls. It adds no behaviour of its own.
 */
package com.alterix.yviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 分类墙右侧的内容分页：一页一个分类，由左侧的竖向标签（YTabLayout）切换
 */
public class YViewPager extends ViewPager {

    public YViewPager(Context context) {
        super(context);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
