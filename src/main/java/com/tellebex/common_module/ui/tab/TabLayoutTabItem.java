/*
 * A tab view that inflates its own title text and bottom line, with chainable setters. Size,
 * colour, line and bold settings are only stored; they take effect in setSelected, which switches
 * text size, colour, line visibility and fake bold between the selected and unselected states.
 * Setters for these should therefore come before the first selection change, or be followed by
 * another setSelected call. Title, line colour, line size and shadow are applied at once.
 */
package com.tellebex.common_module.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.tellebex.common_module.R;

import tellebex.common.util_lib.view.Res;

public class TabLayoutTabItem extends LinearLayout {
    // tab 选中文字颜色
    private int selectedTextColor;
    // tab 未选中文字颜色
    private int unSelectedTextColor;

    /**
     * Passed to TextView.setTextSize(float), which treats the values as sp.
     */
    private int selectedTextSize = 15;
    private int unSelectedTextSize = 14;

    // 是否显示底部横线
    private boolean showBottomLine = false;
    // 设置选中加重
    private boolean needBold = true;


    public TabLayoutTabItem(Context context) {
        this(context, null);
    }

    public TabLayoutTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.lb_cm_layout_tablayout_tab_item, this, true);
    }

    public TabLayoutTabItem setTitle(String text) {
        ((TextView) findViewById(R.id.tab_title_text)).setText(text);
        return this;
    }

    /**
     * Besides storing both colours, it paints the bottom line in the selected colour right away.
     */
    public TabLayoutTabItem setSelectTextColor(@ColorInt int selectColor, @ColorInt int unselectColor) {
        this.unSelectedTextColor = unselectColor;
        this.selectedTextColor = selectColor;
        setBottomLineColor(selectColor);
        return this;
    }

    /**
     * Uses the module's lb_cm_red for the selected state and lb_cm_black_66 for the unselected
     * state.
     */
    public TabLayoutTabItem setTextColorStandardMode() {
        setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_66));
        return this;
    }

    public TabLayoutTabItem setBottomLineColor(@ColorInt int color) {
        findViewById(R.id.bottom_line).setBackgroundColor(color);
        return this;
    }

    /**
     * Works with any LayoutParams type. The overload with a margin casts to
     * RelativeLayout.LayoutParams, so bottom_line must sit in a RelativeLayout for that overload.
     */
    public TabLayoutTabItem setBottomLineSize(int height, int width) {
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.bottom_line).getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // Changing the params fields alone does not trigger a new layout pass, so a layout is
        // requested here.
        findViewById(R.id.bottom_line).requestLayout();
        return this;
    }

    public TabLayoutTabItem setBottomLineSize(int height, int width, int marginBottom) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_line).getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.bottomMargin = marginBottom;
        findViewById(R.id.bottom_line).requestLayout();
        return this;
    }

    public TabLayoutTabItem setSelectedTextSize(int selectTextSize, int unselectTextSize) {
        this.selectedTextSize = selectTextSize;
        this.unSelectedTextSize = unselectTextSize;
        return this;
    }

    public TabLayoutTabItem setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        return this;
    }

    /**
     * The framework or a tab host can call this on every selection change, and each call reapplies
     * the stored settings.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        TextView textView = findViewById(R.id.tab_title_text);
        textView.setTextSize(selected ? this.selectedTextSize : this.unSelectedTextSize);
        // Zero for either colour means unset. Until both are non-zero, the layout's text colour is
        // kept.
        if (this.selectedTextColor != 0 && this.unSelectedTextColor != 0) {
            textView.setTextColor(selected ? this.selectedTextColor : this.unSelectedTextColor);
        }
        // When the line is not enabled, its visibility is left as the layout defines it.
        if (showBottomLine) {
            findViewById(R.id.bottom_line).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        // Fake bold thickens the strokes in the paint rather than switching to a bold typeface.
        if (needBold) {
            textView.getPaint().setFakeBoldText(selected);
        }
    }

    /**
     * The shadow goes on the title at once and is the same in both states.
     */
    public TabLayoutTabItem setShadowLayer(float radius
            , float dx, float dy, int shadowColor
    ) {
        ((TextView) findViewById(R.id.tab_title_text)).setShadowLayer(radius, dx, dy, shadowColor);
        return this;
    }

    public TabLayoutTabItem setNeedBold(boolean bold) {
        this.needBold = bold;
        return this;
    }
}
