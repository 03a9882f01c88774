/*
 * Shows or hides the soft keyboard through the InputMethodManager taken from the view's own
 * context.
 */
package tellebex.common.util_lib.device;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard for a view. */
public class SoftInputUtils {

    public static void hideSoftInput(View view) {
        // Uses the view's window token, so the view must be attached to a window; flag 0 asks for
        // no special hide behaviour.
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and asks for the keyboard. */
    public static void showSoftInput(View view) {
        // Focus comes first because the keyboard attaches to the focused view; SHOW_IMPLICIT marks
        // the request as not made explicitly by the user.
        view.requestFocus();
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
