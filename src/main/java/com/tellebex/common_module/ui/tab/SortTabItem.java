/*
 * Tab view with a title and an arrow icon whose look follows the selected state. Every setter
 * stores its values and calls updateState, which recomputes text size, colour, arrow icon,
 * visibility and rotation from the fields, so setters can be chained in any order. setSelected
 * also tracks a reversed flag that turns the arrow by 180 degrees on a repeated selection.
 */
package com.tellebex.common_module.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.R;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 排序标签：标题加方向箭头；已选中时再次选中会翻转箭头方向，justSelectMode 下只有选中态没有箭头
 */
public class SortTabItem extends LinearLayout {

    private final TextView titleView;
    private final ImageView arrowView;

    /**
     * Both default to 0, and updateState changes the title colour only when both are non-zero, so
     * a call passing 0 for either colour leaves the title colour as it was.
     */
    private int selectedTextColor;
    private int unSelectedTextColor;
    /**
     * In sp.
     */
    private int selectedTextSize = 13;
    private int unSelectedTextSize = 13;

    @DrawableRes
    private int selectedArrowIcon = R.drawable.lb_cm_ic_red_down_arrow;
    @DrawableRes
    private int unSelectedArrowIcon = R.drawable.lb_cm_ic_gray_down_arrow;

    private boolean justSelect = false;
    /**
     * Whether the arrow of the selected tab points the other way, after a repeated selection.
     */
    private boolean reversed = false;

    public SortTabItem(Context context) {
        this(context, null);
    }

    public SortTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 3dp between title and arrow, converted to pixels for the margin.
        arrowParams.leftMargin = DensityUtil.dip2px(3f);
        addView(arrowView, arrowParams);

        updateState();
    }

    public SortTabItem setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public SortTabItem setSelectTextColor(@ColorInt int selectColor, @ColorInt int unselectColor) {
        this.selectedTextColor = selectColor;
        this.unSelectedTextColor = unselectColor;
        updateState();
        return this;
    }

    public SortTabItem setSelectedTextSize(int selectTextSize, int unselectTextSize) {
        this.selectedTextSize = selectTextSize;
        this.unSelectedTextSize = unselectTextSize;
        updateState();
        return this;
    }

    /**
     * Arrow icons pointing the first way; a repeated selection turns the selected one around.
     */
    public SortTabItem setSelectedArrowIcon(@DrawableRes int selectedIcon, @DrawableRes int unselectedIcon) {
        this.selectedArrowIcon = selectedIcon;
        this.unSelectedArrowIcon = unselectedIcon;
        updateState();
        return this;
    }

    /**
     * 只有选中/未选中，不显示箭头
     */
    public SortTabItem justSelectMode() {
        this.justSelect = true;
        updateState();
        return this;
    }

    /**
     * Selecting a tab that is already selected flips its arrow; selecting it anew, or unselecting
     * it, points the arrow the first way again.
     */
    @Override
    public void setSelected(boolean selected) {
        // Trace: going from unselected to selected gives false (arrow at 0°); selecting again
        // gives true (180°); a third time gives false again; any setSelected(false), or justSelect
        // mode, gives false. reversed is computed before super.setSelected, so isSelected() still
        // reports the old state.
        reversed = selected && isSelected() && !justSelect && !reversed;
        super.setSelected(selected);
        updateState();
    }

    private void updateState() {
        boolean selected = isSelected();
        // Sizes are applied in sp, e.g. the defaults 13 and 13 keep the size the same in both
        // states.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : unSelectedTextSize);
        // A colour of 0 counts as unset, as in TabLayoutTabItem.
        if (selectedTextColor != 0 && unSelectedTextColor != 0) {
            titleView.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
        }
        // In justSelect mode the arrow is hidden with GONE, so it takes no room beside the title.
        arrowView.setVisibility(justSelect ? GONE : VISIBLE);
        // The icon follows selection and the rotation follows reversed; since reversed is only set
        // true while selecting, a turned arrow is always the selected icon rotated 180°.
        arrowView.setImageResource(selected ? selectedArrowIcon : unSelectedArrowIcon);
        arrowView.setRotation(reversed ? 180f : 0f);
    }
}
