/*
 * FrameLayout that stacks a centred icon and a small red dot; the dot is added second, so it draws
 * above the icon at the top-end corner.
 */
package com.tellebex.common_module.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.R;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 标题栏图标：居中的图标和右上角的未读红点
 */
public class BarIconContainer extends FrameLayout {

    private final ImageView iconView;
    private final View unReadView;

    public BarIconContainer(Context context) {
        this(context, null);
    }

    public BarIconContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The dot starts hidden until showUnRead(true).
        unReadView = new View(context);
        unReadView.setBackgroundResource(R.drawable.lb_cm_shape_red_circle);
        unReadView.setVisibility(GONE);
        // 8dp is converted to pixels because LayoutParams take pixel sizes; the dot is a square of
        // that size, shaped by the red circle drawable.
        int dotSize = DensityUtil.dip2px(8f);
        addView(unReadView, new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Only toggles visibility: GONE keeps the hidden dot out of layout, and the icon stays centred
     * either way.
     */
    public void showUnRead(boolean show) {
        unReadView.setVisibility(show ? VISIBLE : GONE);
    }
}
