/*
 * A dialog for changing the user's invite code. The constructor inflates the layout and wires two
 * buttons: the left one closes the dialog, and the right one passes the input text to
 * onHandleData. That method rejects input that is not exactly six characters long, and otherwise
 * sends Http.modifyInviteCode. On success it posts RefreshPersonInfoEvent on EventBus so
 * subscribers can reload profile data, shows a toast and dismisses.
 */
package com.alterix.module_my.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.window.BaseDialog;
import com.alterix.module_my.R;
import com.alterix.module_my.event.RefreshPersonInfoEvent;
import com.alterix.module_my.http.Http;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.SoftInputUtils;
import tellebex.common.util_lib.java.TextUtil;

public class ChangeInviteCodeDialog extends BaseDialog {

    public ChangeInviteCodeDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.module_my_dialog_change_invite_code_view);
        findViewById(R.id.message_color_button_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.message_color_button_right).setOnClickListener(v -> onHandleData(((EditText) findViewById(R.id.invite_code_input)).getText().toString()));
    }

    private void onHandleData(String data) {
        // Length is counted in chars, not digits, so "abc123" passes this check while "12345" is
        // rejected with a toast and no request.
        if (TextUtil.isEmpty(data) || data.length() != 6) {
            ToastUtil.showToast("请输入6位邀请码");
            return;
        }
        Http.modifyInviteCode(data)
                .execute(new ResultContextResponse(getContext(), true) {
                    @Override
                    public void onResponseSuccess(int callbackCode, JSONResp resp) {
                        // The event is posted before dismiss, so subscribers are notified even
                        // though the dialog is closing.
                        EventBus.getDefault().post(new RefreshPersonInfoEvent());
                        ToastUtil.showToast("修改成功");
                        ChangeInviteCodeDialog.this.dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SoftInputUtils.hideSoftInput(findViewById(R.id.invite_code_input));
    }
}
