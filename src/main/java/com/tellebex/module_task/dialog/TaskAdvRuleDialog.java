/*
 * A cancelable dialog that shows a scrollable block of text under an optional title. Callers may
 * chain setTitle, then call show(text), which fills the body before displaying it; the close
 * button dismisses it.
 */
package com.tellebex.module_task.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.module_task.R;

import tellebex.common.util_lib.java.TextUtil;

public class TaskAdvRuleDialog extends BaseDialog {

    public TaskAdvRuleDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.module_task_dialog_task_adv_rule);
        setCancelable(true);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        TextView textView = findViewById(R.id.text);
        // Lets long text scroll inside the TextView itself, so the dialog layout does not have to
        // grow.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public TaskAdvRuleDialog setTitle(String title) {
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(title);
        return this;
    }

    public void show(String text) {
        TextView textView = findViewById(R.id.text);
        // A null text falls back to a fixed placeholder message, so the body is never left blank.
        textView.setText(TextUtil.ifNullDefault(text, "暂无数据"));
        super.show();
    }
}
