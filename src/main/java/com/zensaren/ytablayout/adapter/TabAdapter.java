/*
 * YTabLayout reads only getCount, getTitle and getBackground from it; a background of 0 means
 * none.
 */
package com.zensaren.ytablayout.adapter;

import com.zensaren.ytablayout.widget.ITabView;

/**
 * 竖向标签栏的数据：标签个数，及每个标签的标题、图标、背景和角标
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabTitle getTitle(int position);

    ITabView.TabIcon getIcon(int position);

    int getBackground(int position);

    ITabView.TabBadge getBadge(int position);
}
