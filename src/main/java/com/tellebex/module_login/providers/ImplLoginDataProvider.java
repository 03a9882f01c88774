/*
 * Keeps the logged-in user's session data (user JSON, token, invite code, user code) in an MMKV
 * store picked by network environment, and keeps the mobile number in a shared public MMKV store.
 * init must run before any getter or setter, because both store fields stay null until it does.
 * Setting a non-empty token also sends the device's registration id and IMEI to the server when
 * the net data provider has a registration id. clear wipes only the per-environment store, so the
 * saved mobile number survives it.
 */
package com.tellebex.module_login.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mmkv.MMKV;
import com.tellebex.common_api.NetConfig;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_login.http.NewHttp;

import tellebex.common.util_lib.java.TextUtil;

/**
 * 登录数据提供者
 */
@Route(path = "/p_login/user_data")
public class ImplLoginDataProvider implements ILoginDataProvider {
    /**
     * Per-environment session store, assigned in init.
     */
    private MMKV preferences;
    private MMKV publicPreferencesHelper;

    @Override
    public void init(Context context) {
        // Online uses the plain ".login" store, and any other net type appends its number, so a
        // type value of 2 gives ".login2". Sessions from different environments therefore never
        // mix.
        if (NetConfig.getNetType() == NetConfig.NET_TYPE_ONLINE) {
            preferences = SpUtils.createMMKV(".login");
        } else {
            preferences = SpUtils.createMMKV(".login" + NetConfig.getNetType());
        }
        publicPreferencesHelper = SpUtils.getPublicMMKV();
    }

    @Override
    public String getLoginUserJson() {
        // Defaults to "{}" so a caller parsing the result gets an empty object before any login.
        return preferences.getString("loginUserJson", "{}");
    }

    @Override
    public void setLoginUserJson(String json) {
        preferences.putString("loginUserJson", json);
    }

    @Override
    public String getToken() {
        return preferences.getString("token", "");
    }

    @Override
    public void setToken(String token) {
        preferences.putString("token", token);
        // An empty token is still stored, which blanks the session token, but it sends no device
        // update.
        if (!TextUtil.isEmpty(token)) {
            INetDataProvider netDataProvider = RouteServiceManager.provide("/p_common/net_data");
            // The upload needs the provider to resolve and have a non-empty registration id; the
            // IMEI is sent without a check.
            if (null != netDataProvider && !TextUtil.isEmpty(netDataProvider.getRegistrationId())) {
                NewHttp.updateDeviceInfo(netDataProvider.getRegistrationId(), netDataProvider.getImei()).execute();
            }
        }
    }

    @Override
    public void setMobile(String mobile) {
        // An empty mobile is ignored, so the previously saved number stays in the public store.
        if (!TextUtil.isEmpty(mobile)) {
            publicPreferencesHelper.putString("mobile", mobile);
        }
    }

    @Override
    public void setInviteCode(String inviteCode) {
        preferences.putString("inviteCode", inviteCode);
    }

    @Override
    public String getInviteCode() {
        return preferences.getString("inviteCode", "");
    }

    @Override
    public void setUserCode(String userCode) {
        preferences.putString("userCode", userCode);
    }

    @Override
    public void clear() {
        // Only the per-environment store is cleared; the mobile number in the public store is
        // kept.
        preferences.clear();
    }
}
