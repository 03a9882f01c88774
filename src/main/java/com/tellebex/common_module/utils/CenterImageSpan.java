/*
 * Draws an image span shifted so that its centre lines up with the middle of the text's
 * ascent-to-descent range, in place of ImageSpan's own alignment.
 */
package com.tellebex.common_module.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so this sum is twice the offset from the baseline to the text's
        // vertical middle.
        int fontHeight = fm.descent + fm.ascent;
        // Center the drawable vertically on the text line around the baseline
        int transY = y + (fontHeight - drawable.getBounds().bottom) / 2 - 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
