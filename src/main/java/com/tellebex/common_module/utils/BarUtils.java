/*
 * Sizes bars and headers so their content clears the status bar, by adding the status bar height
 * to the view's height and to its top padding. Side and bottom padding are kept.
 */
package com.tellebex.common_module.utils;

import android.view.View;
import android.view.ViewGroup;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarUtils;

/**
 * Fits bars and headers under the transparent status bar that the base screens draw behind.
 */
public class BarUtils {

    /**
     * An action bar of the default 44dp height, grown by the status bar height.
     */
    public static void setActionBarLayout(View actionBar) {
        setActionBarLayout(actionBar, 44);
    }

    /**
     * Makes the view dpHeight dp tall plus the status bar, with the status bar height as top
     * padding, so its content sits below the status bar. Calling it again gives the same result.
     */
    public static void setActionBarLayout(View actionBar, int dpHeight) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(actionBar.getContext());
        ViewGroup.LayoutParams params = actionBar.getLayoutParams();
        // A view without layout params, for example one not yet added to a parent, only gets the
        // padding, so its height does not grow.
        if (params != null) {
            // For example, 44dp at density 3 with a 72px status bar gives 132 + 72 = 204px.
            params.height = DensityUtil.dip2px(actionBar.getContext(), dpHeight) + statusBarHeight;
            actionBar.setLayoutParams(params);
        }
        actionBar.setPadding(actionBar.getPaddingLeft(), statusBarHeight,
                actionBar.getPaddingRight(), actionBar.getPaddingBottom());
    }

    /**
     * Top padding of the status bar height, so the view's content starts below the status bar.
     */
    public static void setStatusBarTopPadding(View view) {
        setStatusBarTopPadding(view, 0);
    }

    /**
     * Top padding of the status bar height plus extraPx (e.g. the height of an action bar drawn
     * over the view).
     */
    public static void setStatusBarTopPadding(View view, int extraPx) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(view.getContext());
        // The old top padding is replaced rather than added to, so repeated calls do not stack.
        view.setPadding(view.getPaddingLeft(), statusBarHeight + extraPx,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
