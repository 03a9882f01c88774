/*
 * Small helpers that handle null CharSequence and String values.
 */
package tellebex.common.util_lib.java;

/** Null-safe text helpers. */
public class TextUtil {

    /** True for null or "", not for whitespace. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** defaultText only when text is null; "" is returned as is. */
    public static CharSequence ifNullDefault(CharSequence text, CharSequence defaultText) {
        return text == null ? defaultText : text;
    }

    /** "" for null. */
    public static String avoidNull(String text) {
        return text == null ? "" : text;
    }
}
