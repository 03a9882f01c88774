/*
 * Restyles a top action bar as the content scrolls, driven by onOffset with the current scroll
 * offset. The offset maps to a ratio from 0 to 1 over the first 30dp. That ratio fades out the
 * first bar layout, shrinks the second one's top padding and grows its right padding, tints the
 * search box border, and fades in a white background. Above a ratio of 0.7 it switches the icons
 * and status bar text to a dark scheme, otherwise to a light one, and remembers the last scheme to
 * skip repeated work.
 */
package com.alterix.module_square.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.bar.BarIconContainer;
import com.alterix.module_square.R;

import java.lang.ref.WeakReference;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;

public class ActionBarLayoutChangeHelper {

    private ViewHolder viewHolder;
    private int lastStatus = 0;
    /**
     * Held weakly so the helper does not keep the activity alive; status bar changes are skipped
     * once it is gone.
     */
    private WeakReference<Activity> activityWeakReference;

    public ActionBarLayoutChangeHelper(Activity activity, ViewGroup viewGroup) {
        this.viewHolder = ViewHolder.getHolder(viewGroup);
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public void onOffset(int offset) {
        if (viewHolder.itemView == null) {
            return;
        }
        // Math.abs makes negative offsets act like positive ones. At 3px per dp, 30dp is 90px, so
        // an offset of -45 gives a ratio of 0.5, and any offset of 90px or more clamps to 1.
        float radio = Math.min(1f, Math.abs(offset * 1f / DensityUtil.dip2px(30f)));
        if (viewHolder.get(R.id.actionbar_layout1) != null) {
            // Fades 1.5 times as fast as the ratio, so the layout is fully hidden from a ratio of
            // 2/3 upward.
            viewHolder.get(R.id.actionbar_layout1).setAlpha(Math.max(0f, 1f - radio * 1.5f));
        }

        if (viewHolder.get(R.id.actionbar_layout2) != null) {
            // Linear blend in dp: top padding goes from 44 to 8 and right padding from 0 to 32. At
            // a ratio of 0.5 they are 26 and 16.
            float topPadding = 44 * (1 - radio) + 8 * radio;
            float rightPadding = radio * 32;
            viewHolder.get(R.id.actionbar_layout2).setPadding(0, DensityUtil.dip2px(topPadding), DensityUtil.dip2px(rightPadding), 0);
        }

        if (viewHolder.get(R.id.search_layout) != null) {
            // The cast needs the search box background to be a GradientDrawable and throws
            // otherwise.
            GradientDrawable drawable = (GradientDrawable) viewHolder.get(R.id.search_layout).getBackground();
            drawable.setStroke(DensityUtil.dip2px(1f), Color.argb((int) (255 * radio), 244, 45, 81));
        }

        viewHolder.itemView.setBackgroundColor(Color.argb((int) (255 * radio), 255, 255, 255));
        // Any offset under 10, including every negative one, forces the icons and status bar to be
        // reapplied even when the scheme has not changed.
        changeStatus(radio > 0.7 ? 2 : 1, offset < 10);
    }

    /**
     * Status 2 gives a red search icon, a black message icon and dark status bar text; status 1
     * gives a black search icon, a white message icon and light text.
     */
    private void changeStatus(int status, boolean forceChange) {
        if (lastStatus != status || forceChange) {
            lastStatus = status;
            viewHolder.setImageResource(R.id.search_icon, status == 2 ? R.drawable.common_res_ic_red_search_icon : R.drawable.common_res_ic_black_search_icon);
            BarIconContainer barIconContainer = viewHolder.get(R.id.message_icon);
            if (barIconContainer != null) {
                barIconContainer.setIcon(status == 2 ? R.drawable.module_square_ic_black_message_icon : R.drawable.module_square_ic_white_message_icon);
            }
            if (activityWeakReference.get() != null) {
                if (status == 2) {
                    StatusBarFontColorUtil.setStatusBarBlackFontMode(activityWeakReference.get());
                } else {
                    // 浅色字体
                    StatusBarFontColorUtil.setStatusBarWhiteFontMode(activityWeakReference.get());
                }
            }
        }
    }

    /**
     * 0 until the first onOffset call, then 1 or 2.
     */
    public int getLastStatus() {
        return lastStatus;
    }
}
