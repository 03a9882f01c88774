/*
 * View callbacks that PhoneLoginPresenter drives. The typed verify code and invite code are handed
 * back to goWxLogin and showChangeWechat along with the phone.
 */
package com.tellebex.module_login.presenter;

import com.tellebex.module_login.bean.WxAuthData;

import tellebex.base.framework.mvp.Viewer;

public interface PhoneLoginViewer extends Viewer {

    void startCountDown();

    void showInviteInput(String phone);

    void showChangeMobile();

    void loginSuccess();

    /**
     * 跳转 微信绑定
     */
    void goWxLogin(String phone, String code, String inviteCode, int loginType);

    /**
     * 变更绑定的微信
     */
    void showChangeWechat(String phone, String code, String inviteCode, WxAuthData wxAuthData);
}
