/*
 * Builds styled copies of text for price and label views.
 */
package com.tellebex.common_module.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text spans for prices and labels.
 */
public class SpanUtils {

    /**
     * Sets the chars from start (inclusive) to end (exclusive) to dpSize, e.g.
     * spanFontSize("¥12.5", 0, 1, 10) shows the "¥" at 10dp and the rest at the view's size.
     */
    public static CharSequence spanFontSize(CharSequence text, int start, int end, int dpSize) {
        SpannableString spannable = new SpannableString(text);
        // The true flag reads dpSize as dp, not pixels. start and end must lie within the text, or
        // setSpan throws.
        spannable.setSpan(new AbsoluteSizeSpan(dpSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
