/*
 * Converts between dp and px by multiplying or dividing by the display density and rounding, and
 * reports the screen size in pixels.
 */
package tellebex.common.util_lib.device;

import android.content.Context;
import android.content.res.Resources;

/** dp/px conversion and screen size, from the display metrics of the system resources. */
public class DensityUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        // Same conversion, but with the display metrics of the given context's resources.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
