/*
 * Starts activities from a stored Context with any flags added by the caller. prepare adds the
 * stored flags to each Intent, plus FLAG_ACTIVITY_NEW_TASK whenever the Context is not an
 * Activity. When no activity handles an Intent, the start silently does nothing.
 */
package tellebex.common.simplify.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts activities from any Context, adding FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. */
public class LauncherHelper {

    private final Context context;
    /**
     * Flags are OR-ed together and added to every Intent this helper starts.
     */
    private int flags;

    private LauncherHelper(Context context) {
        this.context = context;
    }

    public static LauncherHelper from(Context context) {
        return new LauncherHelper(context);
    }

    /**
     * True only when some activity can handle the Intent.
     */
    public static boolean checkIntentAvailable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public LauncherHelper addFlag(int flag) {
        flags |= flag;
        return this;
    }

    public void startActivity(Intent intent) {
        try {
            // An ActivityNotFoundException is caught and dropped, so a missing handler leaves no
            // sign.
            context.startActivity(prepare(intent));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Only an Activity can get a result back; from any other Context the Intent is started
            // without a result and requestCode is unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(prepare(intent), requestCode);
            } else {
                context.startActivity(prepare(intent));
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private Intent prepare(Intent intent) {
        // Changes the Intent passed in rather than a copy.
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
