/*
 * Shows the module_bussiness_dialog_jump_app_ing layout inside a BaseDialog and adds no behaviour
 * of its own.
 */
package com.tellebex.module_bussiness.module.product_detail.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.ui.window.BaseDialog;

public class JumpAppDialog extends BaseDialog {
    public JumpAppDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.module_bussiness_dialog_jump_app_ing);
    }
}
