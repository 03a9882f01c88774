/*
 * Loading dialog for the whole app, with at most one shown at a time. A static reference holds the
 * current dialog: showLoading dismisses any earlier one before building a new one over the given
 * activity, and dismissLoading clears the reference before closing. The dismiss listener clears it
 * as well when the user cancels. Its layout is built in code: a dark rounded box with a spinner
 * and an optional message.
 */
package tellebex.common.ui_lib.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one app-wide loading dialog: a spinner with an optional message over the given activity.
 */
public class LoadingDialog extends Dialog {

    /**
     * Null when no loading dialog is shown.
     */
    private static LoadingDialog sDialog;

    private LoadingDialog(Activity activity, String message, boolean cancelable) {
        super(activity);
        // The owner activity is what both dismissLoading methods check.
        setOwnerActivity(activity);
        // Must run before setContentView, or the window feature can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: 20 dp at density 3 gives 60 px of padding.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth((int) (100 * density));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Semi-transparent black in ARGB, with alpha 0xCC out of 0xFF.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(activity));

        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, (int) (10 * density), 0, 0);
        text.setText(message);
        // A null or empty message hides the text, leaving only the spinner.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        content.addView(text);

        setContentView(content);
        // A transparent window shows only the rounded box, not the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        // Touches outside the box never close it; only the back key can, and only when cancelable.
        setCanceledOnTouchOutside(false);
        // A dialog closed by the back key no longer counts as the current one.
        setOnDismissListener(dialog -> {
            // The check against this keeps the dismissal of an older dialog from clearing a newer
            // one.
            if (sDialog == this) {
                sDialog = null;
            }
        });
    }

    public static void showLoading(Activity activity) {
        // Defaults: no message, and the back key may close the dialog.
        showLoading(activity, null, true);
    }

    /**
     * Replaces any loading dialog already shown; does nothing for a null or finishing activity.
     */
    public static void showLoading(Activity activity, String message, boolean cancelable) {
        // Always runs first, so even a null activity closes the current dialog.
        dismissLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sDialog = new LoadingDialog(activity, message, cancelable);
        sDialog.show();
    }

    public static void dismissLoading() {
        LoadingDialog dialog = sDialog;
        // Cleared before dismiss, so the dismiss listener finds no match and the reference is gone
        // even when the dialog cannot be dismissed.
        sDialog = null;
        // The window of a destroyed activity is already gone, and dismissing it would throw.
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog only if it was shown over the given activity.
     */
    public static void dismissLoading(Activity activity) {
        // A dialog owned by another activity is left showing.
        if (sDialog != null && sDialog.getOwnerActivity() == activity) {
            dismissLoading();
        }
    }
}
