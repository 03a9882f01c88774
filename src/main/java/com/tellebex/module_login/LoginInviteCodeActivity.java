/*
 * Lets a user enter an optional invite code and then finish logging in: with the phone number
 * passed in, or as a WeChat login when no mobile is given. The button sends the mobile, one-key
 * token, invite code and WeChat data to the presenter, which answers through the viewer methods
 * below. goWxLogin fetches the WeChat profile and retries the login. needBindMobile opens the
 * one-key login page and falls back to the phone login page. showChangeWechat and showChangeMobile
 * let the user settle an account conflict, and loginSuccess closes the one-key page and returns
 * RESULT_OK.
 */
package com.tellebex.module_login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.common_impl.providers.ImplTopActivityProvider;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_module.utils.PhoneUtils;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_login.bean.WxAuthData;
import com.tellebex.module_bussiness.module.product_detail.dialog.JumpAppDialog;
import com.tellebex.module_login.presenter.LoginInviteCodePresenter;
import com.tellebex.module_login.presenter.LoginInviteCodeViewer;
import com.tellebex.module_login.utils.ConfigUtils;

import java.util.Map;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

/*****************************************************
 * @describe：输入邀请码
 *
 *****************************************************/
@Route(path = "/login/page_invite_code")
public class LoginInviteCodeActivity extends BaseBarActivity implements LoginInviteCodeViewer {
    /**
     * Built with this activity as its viewer, so the presenter's results come back through the
     * overridden viewer methods in this class.
     */
    @PresenterLifeCycle
    LoginInviteCodePresenter presenter = new LoginInviteCodePresenter(this);

    /**
     * Route extra keys; ARouter fills the matching annotated fields from them when setView calls
     * inject.
     */
    public static final String ARGS_MOBILE = "mobile";
    public static final String ARGS_SHANYANTOKEN = "shanYanToken";
    public static final String ARGS_WXAUTHDATA = "wxAuthData";
    /**
     * An empty mobile marks a WeChat login: it sets the title, hides the phone row and makes the
     * button use login type 2.
     */
    @Autowired(name = ARGS_MOBILE)
    public String mobile;
    /**
     * WeChat profile from the caller, sent unchanged with every button press.
     */
    @Autowired(name = ARGS_WXAUTHDATA)
    public WxAuthData wxAuthData;
    /**
     * Kept as a field so that both the button and the WeChat callback in getWechatInfo can send
     * the same token.
     */
    @Autowired(name = ARGS_SHANYANTOKEN)
    public String shanYanToken;

    /**
     * Created on demand by showJumpLoading and set back to null by dismissJumpLoading, so each
     * WeChat attempt builds a new dialog.
     */
    private JumpAppDialog jumpAppDialog;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection has to run before the fields are read below; without it mobile stays null and
        // the screen would show the WeChat title.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_login_activity_login_invite_code);

        setTitle(TextUtil.isEmpty(mobile) ? "输入邀请码" : "手机号登录");
        // The phone row is shown only when a mobile was passed in, and hideMobile masks the number
        // for display.
        bindView(R.id.lin_user_phone, !TextUtil.isEmpty(mobile));
        bindText(R.id.tv_user_phone, PhoneUtils.hideMobile(mobile));

        ((EditText) bindView(R.id.login_input_invite_code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label follows the field: empty reads 跳过 and any text reads 确认登录, but the
                // click action is the same in both cases.
                bindText(R.id.login_btn, TextUtil.isEmpty(getViewText(R.id.login_input_invite_code)) ? "跳过" : "确认登录");
            }
        });

        // An empty invite field sends the fixed code "000000" instead of an empty string. For
        // example, with mobile "" and a blank field the call is phoneLogin("", token, "000000",
        // wxAuthData, 2).
        bindView(R.id.login_btn, v -> presenter.phoneLogin(mobile, shanYanToken,
                !TextUtil.isEmpty(getViewText(R.id.login_input_invite_code)) ? getViewText(R.id.login_input_invite_code) : "000000",
                wxAuthData,
                TextUtil.isEmpty(mobile) ? 2/*微信登录类型*/ : 1/*手机号登录类型*/));
    }


    /**
     * Stops with a toast when the WeChat package is not installed; otherwise it shows the jump
     * dialog and leaves it up for 2000 ms before getWechatInfo runs.
     */
    @Override
    public void goWxLogin(String mobile, String inviteCode, int loginType) {
        //检测是否安装微信
        if (!AppUtils.isPackageAvailable("com.tencent.mm", getActivity())) {
            ToastUtil.showToast("绑定微信失败，请先安装微信");
            return;
        }
        showJumpLoading();
        //当前为微信登录
        postDelayed(() -> getWechatInfo(mobile, inviteCode, loginType), 2000);
    }

    private void showJumpLoading() {
        if (jumpAppDialog == null) jumpAppDialog = new JumpAppDialog(getActivity());
        jumpAppDialog.show();
    }

    /**
     * Requests the WeChat profile through UMeng with authorization forced on the request. Every
     * outcome closes the jump dialog, and only onComplete goes on to log in.
     */
    private void getWechatInfo(String mobile, String inviteCode, final int loginType) {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        UMShareConfig umShareConfig = new UMShareConfig();
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(umShareConfig);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                PLog.d("UMShareAPI", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Values are read from the result map by key; a missing key gives null, which is
                // passed on unchanged.
                String open_id = map.get("openid");
                String unionid = map.get("unionid");
                String name = map.get("name");
                String iconurl = map.get("iconurl");

                // A local object, so the injected wxAuthData field keeps its earlier value.
                WxAuthData wxAuthData = new WxAuthData();
                wxAuthData.headUrl = iconurl;
                wxAuthData.nickName = name;
                wxAuthData.openId = open_id;
                wxAuthData.unionId = unionid;

                dismissJumpLoading();
                // Retries the login with the same mobile, token and invite code, now with the
                // WeChat data, and afterwards removes the WeChat authorization from UMeng.
                presenter.phoneLogin(mobile, shanYanToken, inviteCode, wxAuthData, loginType);
                UMShareAPI.get(getActivity()).deleteOauth(
                        getActivity(), SHARE_MEDIA.WEIXIN, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dismissJumpLoading();
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissJumpLoading();
                ToastUtil.showToast("取消授权");
            }
        });
    }

    /**
     * The field is cleared even when the dialog was not showing, so the next showJumpLoading
     * builds a new one.
     */
    private void dismissJumpLoading() {
        if (jumpAppDialog != null && jumpAppDialog.isShowing()) jumpAppDialog.dismiss();
        jumpAppDialog = null;
    }

    /**
     * The positive button logs in with only the WeChat data: empty mobile, token and invite code,
     * as type 2. The negative button only closes the dialog.
     */
    @Override
    public void showChangeWechat(String mobile, String inviteCode, WxAuthData wxAuthData) {
        new MessageStyleDialog(getActivity())
                .setTitle("提示")
                .setMessage("该微信已注册，请用该微信登录，或者使用其它微信绑定此手机号。")
                .setPositiveButton("微信登录", v -> presenter.phoneLogin("", "", "", wxAuthData, 2))
                .setNegativeButton("换微信登录", null)
                .show();
    }


    /**
     * Closes the one-key login page and removes its listeners before returning RESULT_OK, because
     * a login started from that page may still have it open.
     */
    @Override
    public void loginSuccess() {
        //结束闪验页面
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void loadData() {

    }


    /**
     * Runs when a WeChat login still needs a phone number. It builds the one-key page config,
     * whose other-method click opens the phone login page, applies that config and opens the page.
     */
    @Override
    public void needBindMobile(WxAuthData wxAuthData, String inviteCode, int loginType) {
        //拉起闪验授权页，其他方式登录时跳转到手机号输入登录页面
        ShanYanUIConfig uiConfig = ConfigUtils.getYMConfig(getApplicationContext(), v -> {
            intoPhoneLogin(wxAuthData, inviteCode);
        });
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfig, null);
        openShanYanActivity(uiConfig, wxAuthData, inviteCode, loginType);
    }

    private void openShanYanActivity(ShanYanUIConfig uiConfig, WxAuthData wxAuthData, String inviteCode, int loginType) {
        // First callback, for opening the page: any code other than 1000 sends the user to the
        // phone login page instead.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (_code, _result) -> {
                    if (1000 == _code) {
                        Log.e("VVV", "拉起授权页成功： _code==" + _code + "   _result==" + _result);
                    } else {
                        Log.e("VVV", "拉起授权页失败： _code==" + _code + "   _result==" + _result);
                        intoPhoneLogin(wxAuthData, inviteCode);
                    }
                },
                (_code, _result) -> {
                    // Second callback, for the login action: 1011 is ignored. 1000 carries a JSON
                    // result whose token is sent with an empty mobile. Any other code is only
                    // logged.
                    if (1011 == _code) {
                        // 忽略
                    } else if (1000 == _code) {
                        JsonObjectHelper resultParser = new JsonObjectHelper(_result);
                        String token = resultParser.optString("token");
                        // The config's loading view is hidden before the login request starts.
                        uiConfig.getLoadingView().setVisibility(View.GONE);
                        presenter.phoneLogin("", token, inviteCode, wxAuthData, loginType);
                    } else {
                        Log.e("VVV", "用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
                    }
                });
    }


    @Override
    public void showChangeMobile(String mobile, String verifyCode, String inviteCode, WxAuthData wxAuthData) {
        // The dialog is shown on the current top activity from the route provider, which may be
        // the one-key page rather than this one; nothing is shown if no provider is found.
        ImplTopActivityProvider provider = RouteServiceManager.provide("/p_common/top_activity");
        if (provider != null) {
            // The positive button logs in by phone, with verifyCode in the token argument, no
            // invite code and no WeChat data. The negative button opens the phone login page to
            // bind another number.
            new MessageStyleDialog(provider.getActivity())
                    .setTitle("提示")
                    .setMessage("该手机已注册，请用该手机号登录，或输入其他手机号重新绑定。")
                    .setPositiveButton("手机登录", v -> presenter.phoneLogin(mobile, verifyCode, "", null, 1))
                    .setNegativeButton("更换号码", v -> intoPhoneLogin(wxAuthData, inviteCode))
                    .show();
        }
    }

    /**
     * Opens the phone login page in binding mode with the WeChat data and invite code, then
     * finishes this activity, so going back skips it.
     */
    private void intoPhoneLogin(WxAuthData wxAuthData, String inviteCode) {
        ARouter.getInstance().build("/login/page_phone")
                .withSerializable(PhoneLoginActivity.ARGS_WXAUTHDATA, wxAuthData)
                .withBoolean(PhoneLoginActivity.ARGS_BINDING, true)
                .withString(PhoneLoginActivity.ARGS_INVITECODE, inviteCode)
                .navigation();
        finish();
    }
}
