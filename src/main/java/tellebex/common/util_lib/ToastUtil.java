/*
 * Shows short or long toasts with the application context from Res, so no Activity is needed, but
 * Res.setContext must have run first.
 */
package tellebex.common.util_lib;

import android.widget.Toast;

import tellebex.common.util_lib.view.Res;

/** Shows toasts through the application context kept by {@link Res}. */
public class ToastUtil {

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /** @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG */
    public static void showToast(String message, int duration) {
        Toast.makeText(Res.getContext(), message, duration).show();
    }
}
