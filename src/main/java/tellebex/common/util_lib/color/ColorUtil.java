/*
 * Wraps Color.parseColor. The one-argument form lets its exception through, and the two-argument
 * form turns any failure into the fallback color.
 */
package tellebex.common.util_lib.color;

import android.graphics.Color;

/** Parses color strings such as "#RRGGBB" or "#AARRGGBB". */
public class ColorUtil {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** Returns defaultColor when color is null or cannot be parsed. */
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
