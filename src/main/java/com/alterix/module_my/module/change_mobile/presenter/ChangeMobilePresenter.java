/*
 * Validates the phone number with PhoneUtils before sending either request. An invalid number
 * shows a toast and nothing is sent. On a successful response it reports back through the viewer,
 * and it checks first that getViewer() is not null.
 */
package com.alterix.module_my.module.change_mobile.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.utils.PhoneUtils;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

public class ChangeMobilePresenter extends BaseViewPresenter<ChangeMobileViewer> {

    public ChangeMobilePresenter(ChangeMobileViewer viewer) {
        super(viewer);
    }

    public void sendVerifyCode(String mobile) {
        // An empty input and a malformed number get different prompts.
        if (PhoneUtils.checkPhoneNumber(mobile))
            Http.settingSendVerifyCode(mobile).execute(new ResultContextResponse(getActivity(), true) {
                @Override
                public void onResponseSuccess(int code, JSONResp json) {
                    // The countdown starts only after the server reports success, so a failed send
                    // leaves the send button clickable.
                    if (ChangeMobilePresenter.this.getViewer() != null) {
                        ToastUtil.showToast("发送成功");
                        ChangeMobilePresenter.this.getViewer().startCountDown();
                    }
                }
            });
        else
            ToastUtil.showToast(TextUtil.isEmpty(mobile) ? "请输入手机号" : "请输入正确的手机号");

    }

    public void changeMobile(String mobile, String verifyCode) {
        // The verification code is passed through without a local check; only the number is
        // validated here.
        if (PhoneUtils.checkPhoneNumber(mobile))
            Http.settingMobileBind(mobile, verifyCode).execute(new ResultContextResponse(getActivity(), true) {
                @Override
                public void onResponseSuccess(int code, JSONResp json) {
                    if (ChangeMobilePresenter.this.getViewer() != null) {
                        ChangeMobilePresenter.this.getViewer().changeSuccess();
                    }
                }
            });
        else
            ToastUtil.showToast("请输入正确的手机号");
    }

    @Override
    public void willDestroy() {

    }
}
