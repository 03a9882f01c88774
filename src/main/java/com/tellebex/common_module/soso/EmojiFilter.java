/*
 * An Android InputFilter that rebuilds each text edit, keeping only the chars that getIsEmoji does
 * not flag. filter walks source from start to end and appends accepted chars to a buffer. When the
 * source carries spans, it copies them onto the result. getIsEmoji is a pure test on one UTF-16
 * char, so the filter keeps no state between calls.
 */
package com.tellebex.common_module.soso;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 过滤emoji 或者 其他非文字类型的字符
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The result is always built fresh and returned, so the edit is replaced by this copy even
        // when no char was dropped.
        StringBuffer buffer = new StringBuffer();

        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);

            // A char judged emoji is dropped; after a high surrogate the next char is skipped too, so
            // a surrogate pair is removed whole; a lone flagged char at the end just ends the loop.
            if (!getIsEmoji(codePoint))
                buffer.append(codePoint);
            else if (Character.isHighSurrogate(codePoint))
                i++;
        }

        if (source instanceof Spanned) {
            SpannableString spannable = new SpannableString(buffer);
            // Spans are copied from the source range that starts at start and matches the result's
            // length, and are placed at offset 0 of the result.
            TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, spannable, 0);

            return spannable;
        } else {
            return buffer;
        }
    }

    /**
     * Returns true when the char lies in none of the accepted ranges below. For example, 'A'
     * (0x41) falls in 0x40..0xA8 and is kept, while 0xA9 falls between ranges and is flagged. A
     * char never exceeds 0xFFFF, so the last range never matches. Surrogate halves
     * (0xD800..0xDFFF) sit between accepted ranges, so every surrogate is flagged.
     */
    public boolean getIsEmoji(char codePoint) {
        return !(0x0 == codePoint
                || 0x9 == codePoint
                || 0xA == codePoint
                || 0xD == codePoint
                || ((0x20 <= codePoint) && (0x29 >= codePoint))
                || ((0x2A <= codePoint) && (0x3F >= codePoint))
                || ((0x40 <= codePoint) && (0xA8 >= codePoint))
                || ((0xAF <= codePoint) && (0x203B >= codePoint))
                || ((0x203D <= codePoint) && (0x2048 >= codePoint))
                || ((0x2050 <= codePoint) && (0x20E2 >= codePoint))
                || ((0x20E4 <= codePoint) && (0x2100 >= codePoint))
                || ((0x21AF <= codePoint) && (0x2300 >= codePoint))
                || ((0x23FF <= codePoint) && (0x24C1 >= codePoint))
                || ((0x24C3 <= codePoint) && (0x2500 >= codePoint))
                || ((0x2800 <= codePoint) && (0x2933 >= codePoint))
                || ((0x2936 <= codePoint) && (0x2AFF >= codePoint))
                || ((0x2C00 <= codePoint) && (0x3029 >= codePoint))
                || ((0x3031 <= codePoint) && (0x303C >= codePoint))
                || ((0x303E <= codePoint) && (0x3296 >= codePoint))
                || ((0x32A0 <= codePoint) && (0xD7FF >= codePoint))
                || ((0xE000 <= codePoint) && (0xFE0E >= codePoint))
                || ((0xFE10 <= codePoint) && (0xFFFD >= codePoint))
                || ((0x10000 <= codePoint) && (0x10FFFF >= codePoint)));
    }
}
