/*
 * Builds text in which one character range is drawn at a fixed font size.
 */
package com.tellebex.module_bussiness.module.search.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class SpanUtils {
    /**
     * Size is in dp because the span's dip flag is true; end is exclusive, and inclusive-exclusive
     * means text inserted at start also takes the size.
     */
    public static Spannable spanFontSize(String text, int start, int end, int spanSize) {
        Spannable spannable = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(spanSize, true);
        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
