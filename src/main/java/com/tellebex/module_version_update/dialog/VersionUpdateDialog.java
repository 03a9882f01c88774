/*
 * Builds the update dialog through chained setters on BaseDialog's view holder. setCancel ties
 * back-button cancelling and the close button's visibility together, and the update button reads
 * that visibility at click time to decide whether to dismiss after its listener runs. Because the
 * check happens on click, setCancel and setUpdateButton may be called in either order.
 */
package com.tellebex.module_version_update.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.module_version_update.R;

/**
 * Offers the new version: its number, what it brings, and the update button; a forced update
 * (not cancelable) has no close button.
 */
public class VersionUpdateDialog extends BaseDialog {

    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.module_version_update_dialog_version_update);
        // The close button only dismisses; setCancel hides it for a forced update.
        findViewById(R.id.update_close).setOnClickListener(v -> dismiss());
    }

    public VersionUpdateDialog setTitle(String version) {
        // The version is shown after a fixed label.
        getViewHolder().setText(R.id.update_version, "发现新版本 " + version);
        return this;
    }

    public VersionUpdateDialog setMessage(String remark) {
        getViewHolder().setText(R.id.update_remark, remark);
        return this;
    }

    public VersionUpdateDialog setUpdateButton(View.OnClickListener listener) {
        findViewById(R.id.update_btn).setOnClickListener(v -> {
            listener.onClick(v);
            // A visible close button marks an optional update, so tapping update also closes the
            // dialog; in a forced update it stays up after the listener runs.
            if (findViewById(R.id.update_close).getVisibility() == View.VISIBLE) {
                dismiss();
            }
        });
        return this;
    }

    public VersionUpdateDialog setCancel(boolean cancelable) {
        setCancelable(cancelable);
        getViewHolder().setVisible(R.id.update_close, cancelable);
        return this;
    }
}
