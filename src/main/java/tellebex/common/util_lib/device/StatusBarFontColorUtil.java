/*
 * Picks dark or light status bar text and icons by switching the light-status-bar appearance on
 * the activity's window through WindowInsetsControllerCompat, which is built from the window and
 * its decor view.
 */
package tellebex.common.util_lib.device;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** Switches the status bar text and icons between white and black. */
public class StatusBarFontColorUtil {

    /**
     * White text means the status bar is not marked light.
     */
    public static void setStatusBarWhiteFontMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    public static void setStatusBarBlackFontMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** A "light" status bar gets dark text and icons. */
    private static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        // A new controller wrapper is made on each call; the appearance setting is kept by the
        // window, not by the wrapper.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
