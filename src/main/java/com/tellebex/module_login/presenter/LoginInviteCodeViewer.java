/*
 * View callbacks that LoginInviteCodePresenter.phoneLogin drives, one per server result: success,
 * redirect to Wx login, bind mobile, change mobile, or change Wx.
 */
package com.tellebex.module_login.presenter;

import com.tellebex.module_login.bean.WxAuthData;

import tellebex.base.framework.mvp.Viewer;

public interface LoginInviteCodeViewer extends Viewer {
    void loginSuccess();

    /**
     * 跳转微信登录
     */
    void goWxLogin(String phone, String inviteCode, int loginType);

    /**
     * 需要绑定手机号
     */
    void needBindMobile(WxAuthData wxAuthData, String inviteCode, int loginType);

    void showChangeMobile(String phone, String shanYanToken, String inviteCode, WxAuthData wxAuthData);

    void showChangeWechat(String phone, String inviteCode, WxAuthData wxAuthData);
}
