/*
 * Dialog for submitting a question about a course. The constructor sets the layout and the close
 * button. showDialog wires the submit button for a given course id and then shows the dialog, so
 * the submit button does nothing until showDialog has run. On a successful response the dialog
 * posts QuestionListRefreshEvent so listeners can reload, then dismisses itself.
 */
package com.alterix.module_college.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.window.BaseDialog;
import com.alterix.module_college.R;
import com.alterix.module_college.event.QuestionListRefreshEvent;
import com.alterix.module_college.http.Http;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.SoftInputUtils;
import tellebex.common.util_lib.java.TextUtil;

public class QuestionDialog extends BaseDialog {

    public QuestionDialog(@NonNull Context context) {
        super(context);
        // Not cancelable, so back presses and outside taps do not close it.
        setCancelable(false);
        setContentView(R.layout.module_college_dialog_question);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());

    }

    public void showDialog(String courseId) {
        // The listener is replaced on each call, so it always captures the latest courseId.
        findViewById(R.id.question_submit).setOnClickListener(v -> {
            String input = ((EditText) findViewById(R.id.question_input)).getText().toString().trim();
            // Input that is blank after trimming shows a prompt toast and sends nothing.
            if (TextUtil.isEmpty(input)) {
                ToastUtil.showToast("请填写问题");
                return;
            }
            // Only the success callback is overridden; any other outcome is left to
            // ResultContextResponse.
            Http.quizAnswer(courseId, input).execute(new ResultContextResponse(getContext(), true) {
                @Override
                public void onResponseSuccess(int code, JSONResp resp) {
                    ToastUtil.showToast("问题提交成功");
                    EventBus.getDefault().post(new QuestionListRefreshEvent());
                    QuestionDialog.this.dismiss();
                }
            });
        });
        super.show();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard tied to the input before the window goes away, on both the
        // close-button path and the submit path.
        SoftInputUtils.hideSoftInput(findViewById(R.id.question_input));
        super.dismiss();
    }
}
