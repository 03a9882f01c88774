/*
 * Fades a shadow view and shows or hides a title view from a scroll offset; negative offsets work
 * because only the magnitude is used, and nothing happens if either view is null.
 */
package com.alterix.module_square.module.hot_top.helper;

import android.view.View;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 热销榜单滚动效果监听
 */
public class HotTopAppBarChangeHelper {

    private View titleView;
    private View shadowView;

    public HotTopAppBarChangeHelper(View titleView, View shadowView) {
        this.titleView = titleView;
        this.shadowView = shadowView;
    }

    public void onOffset(int offset) {
        if (titleView == null || shadowView == null) {
            return;
        }
        offset = Math.abs(offset); // 取绝对值
        // 控制阴影 alpha
        float percent = offset * 1f / DensityUtil.dip2px(200);
        // The percent is the offset divided by the pixel value for 200 dp; if that is 600 px, an
        // offset of -300 gives 0.5, so the alpha is 0.5, and the title stays gone until the offset
        // passes 420 px (0.7).
        shadowView.setAlpha(Math.min(1, percent));
        //控制 标题文字 可见
        titleView.setVisibility(percent > 0.7 ? View.VISIBLE : View.GONE);
    }

}
