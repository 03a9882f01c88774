/*
 * Dialog base that takes all of its window look from one theme style and lets subclasses reach
 * content views through a ViewHolder.
 */
package com.tellebex.common_module.ui.window;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;

/**
 * 弹框基类：无标题、透明背景、居中显示，大小由内容布局决定
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.lb_cm_base_dialog);
    }

    /**
     * Holder over the dialog's window, so any view of the content layout can be reached.
     */
    public ViewHolder getViewHolder() {
        // The holder is built on the decor view, which contains whatever layout setContentView put
        // in place.
        return ViewHolder.getHolder(getWindow().getDecorView());
    }
}
