/*
 * Login screen offering one-key phone login through the ShanYan SDK and WeChat login through
 * UMeng, both blocked until the agreement checkbox is selected. Actions go to LoginPresenter, and
 * the LoginViewer overrides here are this activity's side of that contract. wxAuthData is the
 * state they share: WeChat authorization fills it, and it is passed on to the phone-login page,
 * the invite-code page and the presenter. Success can come from the presenter, from a child page
 * returning RESULT_OK under REQUEST_CODE_PHONE, or from a LoginEvent. Every path ends in
 * loginSuccess, which sets loginSuccessFlag so that leaving by back posts LoginCancelEvent only
 * when no login happened.
 */
package com.tellebex.module_login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.events.LoginCancelEvent;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_login.bean.WxAuthData;
import com.tellebex.module_login.presenter.LoginPresenter;
import com.tellebex.module_login.presenter.LoginViewer;
import com.tellebex.module_login.utils.ConfigUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

@Route(path = "/login/page")
public class LoginActivity extends BaseActivity implements LoginViewer {
    /**
     * Built with this activity as its viewer when the field initializes, so it exists before
     * setView binds any click handler that uses it.
     */
    @PresenterLifeCycle
    LoginPresenter presenter = new LoginPresenter(this);
    /**
     * Shared by the manual phone page and the invite-code page, so onActivityResult treats
     * RESULT_OK from either one as a finished login.
     */
    private static final int REQUEST_CODE_PHONE = 0x100;
    /**
     * Filled by ARouter.inject in setView. When it is non-empty, loginSuccess routes to it before
     * finishing.
     */
    @Autowired(name = "action")
    public String action;

    /**
     * Stays null until WeChat authorization completes, so the phone page opened before any WeChat
     * login receives null.
     */
    private WxAuthData wxAuthData;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    /**
     * Set only in loginSuccess and read in onBackPressed.
     */
    private boolean loginSuccessFlag = false;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_login_activity_login);
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar));
        // Must run in setView so action is populated before any login can complete.
        ARouter.getInstance().inject(this);

        //返回键
        bindView(R.id.action_back, view -> onBackPressed());
        //手机登录
        bindView(R.id.login_type_phone, view -> goPhoneLogin(false));
        //微信登录
        bindView(R.id.login_type_wx, view -> goWxLogin("", "", 2));

        // Selection state is the agreement checkbox that goWxLogin and goPhoneLogin test. It
        // starts unselected on the vivo channel and selected on every other channel.
        if ("vivo".equals(((INetDataProvider) RouteServiceManager.provide("/p_common/net_data")).getChannel())) {
            bindView(R.id.login_agree).setSelected(false);
        } else {
            bindView(R.id.login_agree).setSelected(true);
        }
        //同意按钮
        bindView(R.id.login_agree, view -> view.setSelected(!view.isSelected()));


        // Builds the agreement sentence with three clickable titles in book-title marks, joined by
        // the enumeration comma and "和".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        spannableStringBuilder.append(createAgreement("隐私政策", "http://app.example/privacy.html"));
        spannableStringBuilder.append("、");
        spannableStringBuilder.append(createAgreement("用户协议", "http://app.example/agreement.html"));
        spannableStringBuilder.append("和");
        spannableStringBuilder.append(createAgreement("共享经济合作协议", "http://app.example/protocolSel"));


        TextView viewById = bindView(R.id.login_agreement);
        viewById.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight hides
        // the background a tapped span would otherwise get.
        viewById.setMovementMethod(LinkMovementMethod.getInstance());
        viewById.setText(spannableStringBuilder);

    }

    /**
     * Wraps the title in 《》 and spans the whole result, so "隐私政策" becomes a 6-character string
     * spanned from 0 to 6.
     */
    private SpannableString createAgreement(String title, String url) {
        SpannableString s = new SpannableString("《" + title + "》");

        s.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the module's red with no underline.
                ds.setColor(Res.color(R.color.lb_cm_red));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The url is encoded because it travels as a query parameter of the webview route,
                // while the title is inserted unencoded.
                RouteHandle.handle("/app/webview?title=" + title + "&url=" + URLUtils.encode(url));
            }
        }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Override
    public void goWxLogin(String mobile, String shanYanToken, int type) {
        // Checks the agreement first, then whether the WeChat package is installed. The same
        // mobile, token and type reach presenter.wxLogin unchanged, and the WeChat button passes
        // empty strings and type 2.
        if (!bindView(R.id.login_agree).isSelected()) {
            ToastUtil.showToast("请先勾选服务条款");
            return;
        }

        if (!AppUtils.isPackageAvailable("com.tencent.mm", getActivity())) {
            ToastUtil.showToast("请先安装微信");
            return;
        }

        getWechatInfo(mobile, shanYanToken, type);
    }

    private void getWechatInfo(String mobile, String shanYanToken, int type) {
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        UMShareConfig config = new UMShareConfig();
        // Asks UMeng to go through authorization when fetching user info, then applies that config
        // to the shared UMShareAPI instance.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                PLog.d("UMShareAPI", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                PLog.d("UMShareAPI", "onComplete ");
                String openId = map.get("openid");//openid
                String unionid = map.get("unionid");//微信唯一标识
                String nickName = map.get("name");//昵称
                String headimgurl = map.get("iconurl");//头像地址
                //处理用户信息业务逻辑
                wxAuthData = new WxAuthData();
                wxAuthData.headUrl = headimgurl;
                wxAuthData.nickName = nickName;
                wxAuthData.openId = openId;
                wxAuthData.unionId = unionid;
                presenter.wxLogin(wxAuthData, mobile, shanYanToken, type);
                //取消微信授权
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                PLog.d("UMShareAPI", "onError ");
                // Only a toast, so wxAuthData keeps whatever it held before.
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                PLog.d("UMShareAPI", "onCancel ");
                // Cancelling also leaves wxAuthData unchanged.
                ToastUtil.showToast("取消授权");
            }
        });
    }

    @Override
    public void goPhoneLogin(boolean intoBinding) {
        // The listener given to ConfigUtils opens the manual phone page with the same binding
        // flag. The theme is set before openLoginAuth pulls up the page.
        if (!bindView(R.id.login_agree).isSelected()) {
            ToastUtil.showToast("请先同意服务协议");
            return;
        }
        ShanYanUIConfig mShanYanUIConfig = ConfigUtils.getYMConfig(getApplicationContext(), view -> intoPhoneLogin(intoBinding));
        //设置授权页面的相关配置
        OneKeyLoginManager.getInstance().setAuthThemeConfig(mShanYanUIConfig, null);
        //拉起授权页面
        openShanYanActivity(mShanYanUIConfig, intoBinding);
    }

    private void intoPhoneLogin(boolean intoBinding) {
        // Passes wxAuthData, possibly null, and the binding flag. A RESULT_OK returned under
        // REQUEST_CODE_PHONE completes the login here.
        ARouter.getInstance().build("/login/page_phone").withSerializable("wxAuthData", wxAuthData).withBoolean("binding", intoBinding).navigation(getActivity(), REQUEST_CODE_PHONE);
    }

    private void openShanYanActivity(ShanYanUIConfig mShanYanUIConfig, boolean intoBinding) {
        // The first callback reports whether the auth page opened. Any code other than 1000 falls
        // back to the manual phone page, so the user still gets a way to log in.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (1000 == code) {
                Log.e("VVV", "拉起授权页成功：" + " _code==" + code + "   _result==" + result);
            } else {
                Log.e("VVV", "拉起授权页失败：" + " _code==" + code + "   _result==" + result);
                intoPhoneLogin(intoBinding);
            }

        }, (code, result) -> {
            // 用户点击授权页返回
            if (1011 == code) {
                // Returns without logging, hiding the loading view or reopening anything.
                return;
            }
            // On 1000 the token is read from the JSON result, and the SDK's loading view is hidden
            // before the presenter call. In binding mode the call sends wxAuthData with type 2,
            // otherwise null with type 1. Other codes are only logged and leave the auth page
            // open.
            if (1000 == code) {
                JsonObjectHelper jsonObjectHelper = new JsonObjectHelper(result);
                String token = jsonObjectHelper.optString("token");

                mShanYanUIConfig.getLoadingView().setVisibility(View.GONE);
                presenter.shanYanLogin(token, "", intoBinding ? wxAuthData : null, intoBinding ? 2 : 1);
            } else {
                Log.e("VVV", "用户点击登录获取token失败：" + " _code==" + code + "   _result==" + result);
            }
        });
    }

    @Override
    public void loginSuccess() {
        // Closes the SDK auth page and drops its listeners, then routes to action if one was
        // given. The caller then receives RESULT_OK when the activity finishes.
        loginSuccessFlag = true;
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        if (!TextUtil.isEmpty(action)) {
            RouteHandle.handle(action);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void intoInviteCodePage(String shanYanToken, String mobile) {
        // Uses the same request code as the phone page, so the invite-code page's RESULT_OK also
        // ends in loginSuccess.
        ARouter.getInstance().build("/login/page_invite_code")
                .withSerializable("wxAuthData", wxAuthData)
                .withString("mobile", mobile)
                .withString("shanYanToken", shanYanToken)
                .navigation(getActivity(), REQUEST_CODE_PHONE);
    }

    //手机号、微信已注册提示
    @Override
    public void showChangeMobile(String mobile, WxAuthData wxAuthData) {
        // The dialog is attached to the activity the top-activity provider returns rather than to
        // this one, and nothing is shown when the provider is null. The positive button logs in by
        // mobile with an empty token and type 1. The negative button reopens the phone page in
        // binding mode.
        ImplTopActivityProvider activityProvider = (ImplTopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        if (null != activityProvider) {
            new MessageStyleDialog(activityProvider.getActivity())
                    .setTitle("提示")
                    .setMessage("该手机已注册，请用该手机号登录，或输入其他手机号重新绑定。")
                    .setPositiveButton("手机登录", view -> presenter.shanYanLogin("", mobile, null, 1))
                    .setNegativeButton("更换号码", view -> intoPhoneLogin(true))
                    .show();
        }
    }

    @Override
    public void showChangeWechat(String mobile, WxAuthData wxAuthData) {
        // The positive button retries WeChat login with the given data, empty mobile and token,
        // and type 2. The negative button is given no listener.
        ImplTopActivityProvider activityProvider = (ImplTopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        if (null != activityProvider) {
            new MessageStyleDialog(activityProvider.getActivity())
                    .setTitle("提示")
                    .setMessage("该微信已注册，请用该微信登录，或者使用其它微信绑定此手机号。")
                    .setPositiveButton("微信登录", view -> presenter.wxLogin(wxAuthData, "", "", 2))
                    .setNegativeButton("换微信登录", null)
                    .show();

        }
    }

    @Override
    public void onBackPressed() {
        // The action-bar back button also calls this, so it too posts the cancel event when no
        // login has happened.
        if (!loginSuccessFlag) {
            EventBus.getDefault().post(new LoginCancelEvent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of a child page, leaves this screen open.
        if (requestCode == REQUEST_CODE_PHONE && resultCode == Activity.RESULT_OK) {
            loginSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Runs on the main thread, where loginSuccess can finish the SDK page and this activity.
        loginSuccess();
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Releases the provider found at the logout-jump path and UMeng's resources for this
        // activity.
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/event_logout/jump"));
        UMShareAPI.get(this).release();

    }

    @Override
    protected boolean darkMode() {
        return true;
    }

    /**
     * Nothing to load: everything is set up in setView.
     */
    @Override
    protected void loadData() {

    }
}
