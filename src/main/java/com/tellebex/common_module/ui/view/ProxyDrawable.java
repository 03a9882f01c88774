/*
 * Draws a solid bar, rounded or square, near the bottom edge of a host view. Its horizontal extent
 * comes from the host's private indicator fields, read by reflection on every draw. The
 * constructor fixes the bar's height, the gap below it and a default colour, and the setters
 * change rounding, insets and colour for the next draw. draw reads the left and right edges,
 * applies the insets and an optional width cap, then skips drawing when the span is empty or
 * starts left of zero.
 */
package com.tellebex.common_module.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import tellebex.common.util_lib.device.DensityUtil;

public class ProxyDrawable extends Drawable {
    
    private View view;
    private Paint paint;
    /**
     * Bar thickness after DensityUtil.dip2px; draw uses it directly as canvas units, and half of
     * it becomes the corner radius.
     */
    private float indicatorHeight;
    /**
     * Reused by every draw call rather than allocated per frame.
     */
    private RectF drawRectF;
    /**
     * Insets are stored as given, with no unit conversion; draw adds the left one to the left edge
     * and subtracts the right one from the right edge.
     */
    private int indicatorPaddingLeft;
    private int indicatorPaddingRight;
    /**
     * Gap between the bar's bottom and the host view's bottom edge, converted the same way as the
     * bar height.
     */
    private float space;
    private boolean rounded = true;
    /**
     * Width cap; when positive, draw shrinks a wider bar to this width around its centre, and zero
     * or negative leaves the width alone.
     */
    private int fixedWidth;
    
    public ProxyDrawable(@NonNull View view, int indicatorHeight, float space) {
        this.view = view;
        this.paint = new Paint();
        this.indicatorHeight = DensityUtil.dip2px(indicatorHeight);
        this.space = DensityUtil.dip2px(space);
        paint.setColor(Color.parseColor("#FF7D27"));
        paint.setAntiAlias(true);
        this.drawRectF = new RectF();
    }
    
    
    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }
    
    public void setIndicatorPaddingLeft(int indicatorPaddingLeft) {
        this.indicatorPaddingLeft = indicatorPaddingLeft;
    }
    
    public void setIndicatorPaddingRight(int indicatorPaddingRight) {
        this.indicatorPaddingRight = indicatorPaddingRight;
    }
    
    public void setIndicatorColor(int indicatorColor) {
        paint.setColor(indicatorColor);
    }
    
    @Override
    public int getOpacity() {
        return 0;
    }
    
    @Override
    public void draw(@NonNull Canvas canvas) {
        int indicatorLeft, indicatorRight;
        // The indicator bounds are private fields of the tab strip; their names differ between library versions
        if (view.getClass().getSimpleName().contains("SlidingTabIndicator")) {
            indicatorLeft = getIntValue("indicatorLeft") + indicatorPaddingLeft;
            indicatorRight = getIntValue("indicatorRight") - indicatorPaddingRight;
        } else {
            indicatorLeft = getIntValue("mIndicatorLeft") + indicatorPaddingLeft;
            indicatorRight = getIntValue("mIndicatorRight") - indicatorPaddingRight;
        }
        // Example: left 20, right 120 and cap 40 give width 100 and offset 30, so the bar spans
        // 50..90. Integer halving of an odd difference leaves the bar one unit wider than the cap.
        if (fixedWidth > 0) {
            int indicatorWidth = indicatorRight - indicatorLeft;
            if (indicatorWidth > fixedWidth) {
                int offset = (indicatorWidth - fixedWidth) / 2;
                indicatorLeft += offset;
                indicatorRight -= offset;
            }
        }
        int top = view.getHeight();
        float cornerRadius = indicatorHeight / 2;
        // When reflection fails, both edges start at 0, so right becomes minus the right inset and
        // this check stops the draw.
        if (indicatorLeft < 0 || indicatorRight <= indicatorLeft) {
            return;
        }
        // A host height of 48 with a bar of 4 and a gap of 2 gives a rectangle from 42 to 46
        // vertically.
        drawRectF.set(indicatorLeft, top - (indicatorHeight + space), indicatorRight, top - space);
        if (rounded) {
            canvas.drawRoundRect(drawRectF, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(drawRectF, paint);
        }
    }
    
    /**
     * Looks up the field on the host's exact runtime class, so a field declared only in a
     * superclass is not found; any exception is printed and yields 0.
     */
    private int getIntValue(String filedName) {
        try {
            Field field = view.getClass().getDeclaredField(filedName);
            field.setAccessible(true);
            return (int) field.get(view);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    
    }
    
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    
    }
    
}
