/*
 * Confirmation dialog for deleting: the cancel button only dismisses it, while the confirm button
 * (search_btn) runs the caller's listener, if one was given, and then dismisses.
 */
package com.tellebex.module_bussiness.module.user_collect.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.ui.window.BaseDialog;

public class DeleteSureDialog extends BaseDialog {

    public DeleteSureDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.module_bussiness_dialog_user_delete_sure);
        // With cancelable off, the back key cannot dismiss it, so the user has to pick one of the
        // two buttons.
        setCancelable(false);

        findViewById(R.id.cancel_btn).setOnClickListener(view -> dismiss());
        findViewById(R.id.search_btn).setOnClickListener(wrapperOnClickListener(listener));
    }

    /**
     * The listener runs before dismiss(); a null listener leaves the confirm button just closing
     * the dialog.
     */
    private View.OnClickListener wrapperOnClickListener(View.OnClickListener listener) {
        return view -> {
            if (listener != null) listener.onClick(view);
            dismiss();
        };
    }
}
