/*
 * Blends colors for a paged view: from the page position and scroll fraction, it mixes the color
 * at that position with the next one and reports the result through a listener. Positions wrap
 * around the color list, so a short list serves any number of pages. Setting colors recomputes at
 * once using the last position, and with no colors it reports blue.
 */
package com.alterix.module_square.helper;

import android.graphics.Color;

import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;

/**
 * desc : 渐变色改变帮助类
 */
public class GradientChangeHelper {

    private List<Integer> colors;

    private int currPosition;
    private float currPositionOffset;

    /**
     * Only one listener is held, and setting it triggers no callback until the next calculation.
     */
    private ColorChangeListener colorChangeListener;

    public GradientChangeHelper() {

    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
        calculateColor();
    }

    public void onPageScrolled(int position, float positionOffset) {//以某一个位置，位置便移距离为参照作为scrolled 位置 开始算颜色
        this.currPosition = position;
        this.currPositionOffset = positionOffset;
        calculateColor();
    }

    public void calculateColor() {
        if (CollectionUtils.isEmpty(colors)){
            if (colorChangeListener != null) {
                colorChangeListener.onColor(Color.BLUE);
            }
            return;
        }
        // Example with colors red and blue: position 3 maps to index 1 (blue) and the next index
        // to 0 (red).
        int curBackgroundColor = colors.get(currPosition % colors.size());//第currPosition在颜色数组中的颜色
        int nextBackgroundColor = colors.get((currPosition + 1) % colors.size());//currPosition的下一个索引在颜色数组中的颜色

        if (colorChangeListener != null) {
            // Color.rgb makes the result fully opaque, dropping any alpha in the source colors. In
            // the red-and-blue example, an offset of 0.25 gives 0.75·blue + 0.25·red, which is
            // rgb(63, 0, 191) after truncation.
            colorChangeListener.onColor(Color.rgb((int) ((1 - currPositionOffset) * Color.red(curBackgroundColor) + currPositionOffset * Color.red(nextBackgroundColor)),
                    (int) ((1 - currPositionOffset) * Color.green(curBackgroundColor) + currPositionOffset * Color.green(nextBackgroundColor)),
                    (int) ((1 - currPositionOffset) * Color.blue(curBackgroundColor) + currPositionOffset * Color.blue(nextBackgroundColor))));
        }
    }

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    public interface ColorChangeListener {
        void onColor(int color);
    }
}
