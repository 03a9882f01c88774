/*
 * Parses numeric text with the standard wrapper parsers and catches every exception, so null,
 * blank or malformed input gives the default.
 */
package tellebex.common.util_lib.java;

/** Number parsing that gives a default (0 unless given) for null or non-numeric text. */
public class MathUtil {

    public static double parseDouble(String value) {
        try {
            // Catching Exception covers both the NullPointerException that Double.parseDouble
            // throws for null and NumberFormatException.
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        return parseFloat(value, 0f);
    }

    public static float parseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseInteger(String value) {
        return parseInteger(value, 0);
    }

    public static int parseInteger(String value, int defaultValue) {
        try {
            // Out-of-range or decimal text falls back to the default: "3000000000" and "1.5" both
            // give defaultValue.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * There is no overload that takes a default; a failure always gives 0.
     */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
