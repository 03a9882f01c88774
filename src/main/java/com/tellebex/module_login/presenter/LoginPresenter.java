/*
 * Handles the main login screen's two entry points, wxLogin with Wx auth data and shanYanLogin
 * with a token, both through NewHttp.userLogin. The response's code field selects a viewer
 * redirect. Any unhandled code, including a missing one read as 0, falls through to loginSuccess,
 * which stores the session, notifies the viewer and posts LoginEvent(true).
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

public class LoginPresenter extends BaseViewPresenter<LoginViewer> {
    public LoginPresenter(LoginViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void wxLogin(final WxAuthData wxAuthData, final String phone, String token, final int loginType) {
        // Verify code and invite code are null here, while the other login paths send empty
        // strings.
        InvokeCallback request = NewHttp.userLogin(phone, null, null, wxAuthData, token, loginType);

        request.execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int result, JSONResp json) {
                int code = json.optInt("code", 0);
                if (code == 10050) {
                    if (getViewer() != null) {
                        // 10050 with loginType 1 offers to change the bound Wx; other types send
                        // the user to phone login with showMsg set.
                        if (loginType == 1) {
                            getViewer().showChangeWechat(phone, wxAuthData);
                        } else {
                            getViewer().goPhoneLogin(true);
                        }
                    }
                } else if (code == 20010) {
                    // 未填写邀请码，跳转输入邀请码界面
                    if (getViewer() != null) {
                        // Token and phone are passed empty here, whereas checkLoginCode passes the
                        // token and the returned mobile.
                        getViewer().intoInviteCodePage("", "");
                    }
                } else {
                    // 登录成功，去其他界面
                    loginSuccess(json);
                }
            }
        });
    }

    /**
     * Follows the same order as the success branches in the other presenters: provider fields
     * first, then the viewer, then the event. The provider is looked up by route path on each
     * call.
     */
    private void loginSuccess(JSONResp json) {
        IProvider service = RouteServiceManager.provide("/p_login/user_data");
        ILoginDataProvider provider = (ILoginDataProvider) service;
        provider.setLoginUserJson(UserDataStoreUtils.getJson(json));
        provider.setMobile(json.optString("mobile"));
        provider.setToken(json.optString("accessToken"));
        provider.setInviteCode(json.optString("inviteCode"));
        provider.setUserCode(json.optString("userCode"));

        if (getViewer() != null) {
            getViewer().loginSuccess();
        }

        EventBus.getDefault().post(new LoginEvent(true));
    }

    public void shanYanLogin(final String token, final String phone, final WxAuthData wxAuthData, final int loginType) {
        InvokeCallback request = NewHttp.userLogin(phone, "",
                "", wxAuthData, token, loginType);

        request.execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int result, JSONResp json) {
                int code = json.optInt("code", 0);
                // Nothing is dispatched when the viewer is gone, so a response arriving after
                // detach stores no session.
                if (getViewer() != null) {
                    if (loginType == 1) {
                        checkLoginCode(code, token, json);
                    } else {
                        checkBindingCode(code, wxAuthData, json);
                    }
                }
            }
        });
    }

    /**
     * Called only for loginType 1. For 10040, the token goes into goWxLogin's accessToken slot
     * with a fixed loginType of 1. For 20010, the token and returned mobile are carried to the
     * invite-code page.
     */
    private void checkLoginCode(int code, String token, JSONResp json) {
        String mobile = json.optString("mobile");
        switch (code) {
            case 10040:
                // 去绑定微信界面
                if (getViewer() != null) {
                    getViewer().goWxLogin(mobile, token, 1);
                }
                break;
            case 20010:
                // 需要填写邀请码
                if (getViewer() != null) {
                    getViewer().intoInviteCodePage(token, mobile);
                }
                break;
            default:
                // 登录成功，进行相关跳转
                loginSuccess(json);
                break;
        }
    }

    /**
     * Called for any loginType other than 1. Only 20020 is intercepted, so codes such as 10040 or
     * 20010 are treated as success here.
     */
    private void checkBindingCode(int code, WxAuthData wxAuthData, JSONResp json) {
        String mobile = json.optString("mobile");
        switch (code) {
            case 20020:
                // 需要弹框提示
                if (getViewer() != null) {
                    getViewer().showChangeMobile(mobile, wxAuthData);
                }
                break;
            default:
                // 登录成功，进行相关跳转
                loginSuccess(json);
                break;
        }
    }
}
