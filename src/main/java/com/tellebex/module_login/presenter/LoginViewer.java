/*
 * View callbacks that LoginPresenter drives after wxLogin and shanYanLogin responses. goPhoneLogin
 * is called only with true, from the 10050 case when loginType is not 1.
 */
package com.tellebex.module_login.presenter;

import com.tellebex.module_login.bean.WxAuthData;

import tellebex.base.framework.mvp.Viewer;

public interface LoginViewer extends Viewer {

    void loginSuccess();

    /**
     * 绑定手机号
     */
    void goPhoneLogin(boolean showMsg);

    /**
     * 跳转输入邀请码界面
     */
    void intoInviteCodePage(String token, String phone);

    /**
     * 跳转 微信绑定
     */
    void goWxLogin(String phone, String accessToken, int loginType);

    void showChangeMobile(String mobile, WxAuthData wxAuthData);

    /**
     * 变更绑定微信
     */
    void showChangeWechat(String mobile, WxAuthData wxAuthData);
}
