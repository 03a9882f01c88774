/*
 * Keeps at most one ProgressDialog in a static field: showing a new one first dismisses the old,
 * setProgress goes to whichever is current, and cancel clears the field so later setProgress calls
 * do nothing.
 */
package com.tellebex.module_version_update;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one horizontal progress dialog of a download, 0 to 100.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        sDialog = new ProgressDialog(context);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sDialog.setMax(100);
        sDialog.setTitle(title);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /**
     * Takes 0 to 100 because max is 100; a 0-to-1 fraction must be scaled first, e.g. 0.42 becomes
     * 42.
     */
    public static void setProgress(int progress) {
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed elsewhere, so no stale dialog is
        // kept.
        sDialog = null;
    }
}
