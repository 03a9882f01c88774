/*
 * Builds the parameter sets for the login module's three backend calls and passes each to
 * InvokeClient. Each method returns the resulting InvokeCallback, which callers run with execute
 * and their own response handler. No state is kept between calls, since each method creates a
 * fresh Params.
 */
package com.tellebex.module_login.http;

import com.tellebex.common_api.new_api.Post_bee_push_userDevice_recordUserDevice;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_registerLoginNewVersion;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_sendVerifycodeNewVersion;
import com.tellebex.module_login.bean.WxAuthData;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class NewHttp {
    /**
     * 发送登录验证码
     */
    public static InvokeCallback sendLoginVerifyCode(String mobile, int loginType) {
        // verifyType is always sent as 1. loginType is passed through, and PhoneLoginPresenter
        // sends 2 when a code was already entered, otherwise 1.
        Params params = new Params();
        params.put("mobile", mobile);
        params.put("verifyType", 1);
        params.put("loginType", loginType);
        return InvokeClient.with(Post_bee_security_api_user_sendVerifycodeNewVersion.class).newInvoke(params);
    }

    /**
     * 更新设备信息
     */
    public static InvokeCallback updateDeviceInfo(String registrationId, String imei) {
        Params params = new Params();
        params.put("registrationId", registrationId);
        params.put("imei", imei);
        return InvokeClient.with(Post_bee_push_userDevice_recordUserDevice.class).newInvoke(params);
    }

    public static InvokeCallback userLogin(String mobile, String verifyCode, String inviteCode,
                                           WxAuthData wxAuthData, String token, int loginType) {
        // Shared by the verify-code, token and Wx login paths. The five scalar fields are always
        // put with whatever the caller passes, including empty strings or null.
        Params params = new Params();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        params.put("inviteCode", inviteCode);
        params.put("loginType", loginType);
        params.put("shanYanToken", token);
        // The four Wx fields are added only when wxAuthData is non-null, so phone-only logins send
        // none of them.
        if (wxAuthData != null) {
            params.put("openId", wxAuthData.openId);
            params.put("unionId", wxAuthData.unionId);
            params.put("nickName", wxAuthData.nickName);
            params.put("headUrl", wxAuthData.headUrl);
        }
        return InvokeClient.with(Post_bee_security_api_user_registerLoginNewVersion.class).newInvoke(params);
    }
}
