package com.tellebex.common_module.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Helpers for adjusting a view's layout parameters.
 */
public class ViewUtils {

    public static void setMargins(View v, int l, int t, int r, int b) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Margins are applied only to LinearLayout, RelativeLayout or FrameLayout params. Any
        // other params type, or null, is left as is.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).setMargins(l, t, r, b);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMargins(l, t, r, b);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(l, t, r, b);
        }
    }

    /**
     * Sets height to width × ratio, truncated to an int. For example, width 333 and ratio 0.5 give
     * 166.
     */
    public static void setViewRatioBaseWidth(View view, float ratio) {
        if (view != null && view.getLayoutParams() != null) {
            // The measured width is used once the view is laid out. Before that, the method falls
            // back to a fixed positive layout width. MATCH_PARENT and WRAP_CONTENT are negative,
            // so they change nothing.
            if (view.getWidth() > 0) {
                view.getLayoutParams().height = (int) (view.getWidth() * ratio);
                view.requestLayout();
            } else if (view.getLayoutParams().width > 0) {
                view.getLayoutParams().height = (int) (view.getLayoutParams().width * ratio);
                view.requestLayout();
            }
        }
    }
}
