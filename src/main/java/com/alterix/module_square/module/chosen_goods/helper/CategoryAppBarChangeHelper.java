/*
 * Switches a title bar between two looks as content scrolls. onOffset sets the shadow's alpha from
 * the scroll distance and picks a state. changeStatus applies that state only when it differs from
 * the last one, toggling the title, both icons and the status bar font colour.
 */
package com.alterix.module_square.module.chosen_goods.helper;

import android.app.Activity;
import android.view.View;

import com.tellebex.common_module.ui.bar.BarIconContainer;
import com.alterix.module_square.R;

import java.lang.ref.WeakReference;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;

public class CategoryAppBarChangeHelper {
    private View titleView;
    private View shadowView;
    private BarIconContainer barIconContainer;
    private BarIconContainer barIconSearchContainer;

    public CategoryAppBarChangeHelper(final Activity activity, View titleView, View shadowView, BarIconContainer barIconContainer, BarIconContainer barIconSearchContainer) {
        this.titleView = titleView;
        this.shadowView = shadowView;
        this.barIconContainer = barIconContainer;
        this.barIconSearchContainer = barIconSearchContainer;
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public void onOffset(int offsetY) {
        if (titleView == null || shadowView == null || barIconContainer == null)
            return;

        // The rate is the distance divided by DensityUtil.dip2px(60). If that returns 180, an
        // offset of -126 gives 0.7 and stays in state 1, while -135 gives 0.75 and switches to
        // state 2.
        float rate = Math.abs(offsetY) * 1f / DensityUtil.dip2px(60);
        shadowView.setAlpha(Math.min(1, rate));
        changeStatus(rate > 0.7 ? 2 : 1);
    }

    private WeakReference<Activity> activityWeakReference;

    /**
     * Starts at 0, which matches neither state, so the first offset always applies one.
     */
    private int lastStatus = 0;

    private void changeStatus(int status) {
        if (lastStatus == status)
            return;
        lastStatus = status;

        titleView.setVisibility(status == 2 ?View.VISIBLE : View.GONE);
        barIconContainer.setIcon(status == 2 ? R.drawable.lb_cm_black_action_back : R.drawable.lb_cm_white_action_back);
        barIconSearchContainer.setIcon(status == 2 ? R.drawable.lb_cm_ic_black_search : R.drawable.lb_cm_ic_white_search);

        // The activity is held weakly. If it has been collected, the icons still change but the
        // status bar is left alone.
        if (activityWeakReference.get() != null) {
            if (status == 2) {
                StatusBarFontColorUtil.setStatusBarBlackFontMode(activityWeakReference.get());
            } else {
                StatusBarFontColorUtil.setStatusBarWhiteFontMode(activityWeakReference.get());
            }
        }
    }
}
