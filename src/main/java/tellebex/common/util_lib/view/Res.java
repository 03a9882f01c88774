/*
 * Keeps the application context in a static field and looks up colors, drawables and strings
 * through it. setContext must run before any lookup, and until it does getContext returns null.
 */
package tellebex.common.util_lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups through the application context that the app start hands to setContext.
 */
public class Res {

    private static Context appContext;

    public static void setContext(Context context) {
        // Storing the application context instead of the argument keeps a passed Activity from
        // being held by this static field.
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static int color(int colorRes) {
        return ContextCompat.getColor(appContext, colorRes);
    }

    public static Drawable drawable(int drawableRes) {
        return ContextCompat.getDrawable(appContext, drawableRes);
    }

    public static String string(int stringRes) {
        return appContext.getString(stringRes);
    }
}
