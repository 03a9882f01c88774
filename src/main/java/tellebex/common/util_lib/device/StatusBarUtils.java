/*
 * Looks up the status bar height from the platform's dimen resource by name.
 */
package tellebex.common.util_lib.device;

import android.content.Context;

/** Status bar size. */
public class StatusBarUtils {

    /** Height in px of the system status_bar_height dimen, 0 if there is none. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which is why id must be above 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
