/*
 * Finishes a login from the invite-code screen. phoneLogin sends the register/login request and
 * routes the server's code field either to a view redirect or to storing the session. On success,
 * the returned user JSON, mobile, access token, invite code and user code are written to the login
 * data provider fetched by route. The viewer is then told, and a LoginEvent(true) is posted on the
 * default EventBus.
 */
package com.tellebex.module_login.presenter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_module.base.BaseViewPresenter;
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

public class LoginInviteCodePresenter extends BaseViewPresenter<LoginInviteCodeViewer> {
    public LoginInviteCodePresenter(LoginInviteCodeViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void phoneLogin(final String mobile, final String token, final String inviteCode, final WxAuthData wxAuthData, final int loginType) {
        // The verify code is sent as an empty string, and the token goes in as shanYanToken.
        InvokeCallback request = NewHttp.userLogin(mobile, "",
                inviteCode, wxAuthData, token, loginType);
        request.execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int result, JSONResp json) {
                // A missing code reads as 0, which matches no special case and so is treated as a
                // successful login.
                int code = json.optInt("code", 0);
                if (code == 10040) {
                    // 需要跳转到 微信登录
                    if (getViewer() != null) {
                        getViewer().goWxLogin(mobile, inviteCode, loginType);
                        ToastUtil.showToast(json.optString("message"));
                    }
                } else if (code == 10050) {
                    // 微信绑定情况不同，需要变更绑定
                    if (getViewer() != null) {
                        // For code 10050, loginType 1 shows the change-Wx prompt, and any other
                        // type asks the user to bind the mobile.
                        if (loginType == 1) {
                            getViewer().showChangeWechat(mobile, inviteCode, wxAuthData);
                        } else {
                            getViewer().needBindMobile(wxAuthData, inviteCode, loginType);
                        }
                    }
                } else if (code == 20020) {
                    if (getViewer() != null) {
                        // Code 20020 passes on the mobile returned by the server, not the one the
                        // user typed.
                        getViewer().showChangeMobile(json.optString("mobile"), token, inviteCode, wxAuthData);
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
    }
}
