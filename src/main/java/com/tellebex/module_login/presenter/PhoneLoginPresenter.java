/*
 * Runs the phone login screen in two steps. sendVerifyCode asks the server for a verify code and
 * reacts to the returned status, and phoneLogin submits the phone, code and optional invite code.
 * Both first check the number with PhoneUtils, and on failure they only show a toast and send
 * nothing. A successful login stores user data in the routed provider, tells the viewer and posts
 * LoginEvent(true).
 */
package com.tellebex.module_login.presenter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.utils.PhoneUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_login.bean.WxAuthData;
import com.tellebex.module_login.http.NewHttp;
import com.tellebex.module_login.utils.UserDataStoreUtils;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

public class PhoneLoginPresenter extends BaseViewPresenter<PhoneLoginViewer> {
    public PhoneLoginPresenter(PhoneLoginViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void sendVerifyCode(final String phone, boolean enteredCode) {
        if (PhoneUtils.checkPhoneNumber(phone)) {
            // enteredCode picks the loginType sent: true gives 2, false gives 1.
            InvokeCallback request = NewHttp.sendLoginVerifyCode(phone, enteredCode ? 2 : 1);

            request.execute(new ResultContextResponse(getActivity(), true) {

                @Override
                public void onResponseSuccess(int result, JSONResp json) {
                    int code = json.optInt("code", 0);
                    String message = json.optString("message");
                    if (getViewer() != null) {
                        checkStatusCode(phone, code, message);
                    }
                }
            });
        } else {
            // An empty number gets a prompt to enter one, and any other invalid number gets a
            // prompt to enter a correct one.
            ToastUtil.showToast(TextUtil.isEmpty(phone) ? "请输入手机号" : "请输入正确的手机号");
        }
    }

    /**
     * Maps the send result to the view. 10010 shows the server message, or a default success text
     * when it is empty, then starts the countdown. 10030 also starts the countdown and reveals the
     * invite input for this phone. 10040 shows the change-mobile prompt without a toast. Any other
     * code, including a missing one read as 0, only shows the message, so the countdown does not
     * start.
     */
    private void checkStatusCode(String phone, int code, String message) {
        switch (code) {
            case 10010:
                if (getViewer() != null) {
                    ToastUtil.showToast(TextUtil.isEmpty(message) ? "验证码发送成功" : message);
                    getViewer().startCountDown();
                }
                break;
            case 10030:
                // 需要显示邀请码登录界面
                if (getViewer() != null) {
                    ToastUtil.showToast(message);
                    getViewer().startCountDown();
                    getViewer().showInviteInput(phone);
                }
                break;
            case 10040:
                if (getViewer() != null) {
                    getViewer().showChangeMobile();
                }
                break;
            default:
                ToastUtil.showToast(message);
                break;
        }
    }

    public void phoneLogin(final String phone, final String verifyCode, String inviteCode,
                           final WxAuthData wxAuthData, final int loginType) {

        if (PhoneUtils.checkPhoneNumber(phone)) {
            // The token is sent empty, and the typed verify code is sent in its place.
            InvokeCallback request = NewHttp.userLogin(phone, verifyCode,
                    inviteCode, wxAuthData, "", loginType);

            request.execute(new ResultContextResponse(getActivity(), true) {
                @Override
                public void onResponseSuccess(int result, JSONResp json) {

                    int code = json.optInt("code", 0);
                    // Unlike the invite-code presenter, 10050 here always shows the change-Wx
                    // prompt regardless of loginType. 20020 is not handled, so it is treated as
                    // success.
                    if (code == 10040) {
                        // 需要跳转到 微信登录
                        if (getViewer() != null) {
                            getViewer().goWxLogin(phone, verifyCode, inviteCode, loginType);
                            ToastUtil.showToast(json.optString("message"));
                        }
                    } else if (code == 10050) {
                        // 微信绑定情况不同，需要变更绑定
                        if (getViewer() != null) {
                            getViewer().showChangeWechat(phone, verifyCode, inviteCode, wxAuthData);
                        }
                    } else {
                        IProvider service = RouteServiceManager.provide("/p_login/user_data");
                        ILoginDataProvider loginDataProvider = (ILoginDataProvider) service;
                        loginDataProvider.setLoginUserJson(UserDataStoreUtils.getJson(json));
                        loginDataProvider.setMobile(json.optString("mobile"));
                        loginDataProvider.setToken(json.optString("accessToken"));
                        loginDataProvider.setInviteCode(json.optString("inviteCode"));
                        loginDataProvider.setUserCode(json.optString("userCode"));

                        if (getViewer() != null) {
                            getViewer().loginSuccess();
                        }

                        EventBus.getDefault().post(new LoginEvent(true));
                    }
                }
            });
        } else {
            // Unlike in sendVerifyCode, an empty number gets the same message as a malformed one.
            ToastUtil.showToast("请输入正确的手机号");
        }
    }
}
