/*
 * Handles phone and SMS-code login, and binds a phone number to a WeChat account when opened with
 * binding set. Edits to the fields enable the button, the send button asks the presenter for a
 * code, and the presenter answers through the viewer methods. startCountDown locks the number
 * field for 60 s, goWxLogin fetches WeChat data and retries, and showInviteInput reveals the
 * invite field. The conflict dialogs switch mode or clear data. binding and wxAuthData are state
 * that these callbacks change and the button reads.
 */
package com.tellebex.module_login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.module_login.bean.WxAuthData;
import com.tellebex.module_bussiness.module.product_detail.dialog.JumpAppDialog;
import com.tellebex.module_login.presenter.PhoneLoginPresenter;
import com.tellebex.module_login.presenter.PhoneLoginViewer;

import java.util.Map;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.SoftInputUtils;
import tellebex.common.util_lib.java.TextUtil;

/*****************************************************
 * @describe：手机号登录
 *
 *****************************************************/
@Route(path = "/login/page_phone")
public class PhoneLoginActivity extends BaseBarActivity implements PhoneLoginViewer, TextWatcher {
    /**
     * Extra keys, also used by LoginInviteCodeActivity when it routes here.
     */
    public static final String ARGS_BINDING = "binding";
    public static final String ARGS_WXAUTHDATA = "wxAuthData";
    public static final String ARGS_INVITECODE = "inviteCode";

    /**
     * Built with this activity as its viewer, so the presenter's results arrive through the
     * overridden viewer methods.
     */
    @PresenterLifeCycle
    PhoneLoginPresenter presenter = new PhoneLoginPresenter(this);

    /**
     * Only one timer exists at a time: startCountDown cancels any old one, and stopCountDown and
     * willDestroy cancel it and clear the field.
     */
    private CountDownTimer countDownTimer;

    /**
     * True when opened to bind a phone to WeChat. It sets the labels, login type 2 and the flag
     * sent with sendVerifyCode, and the phone conflict dialog can reset it to false.
     */
    @Autowired(name = ARGS_BINDING)
    public boolean binding;

    /**
     * Injected at start, replaced by getWechatInfo on success and set to null when the WeChat
     * conflict dialog closes.
     */
    @Autowired(name = ARGS_WXAUTHDATA)
    public WxAuthData wxAuthData;

    private JumpAppDialog jumpAppDialog;

    /**
     * Invite code from the previous page. It is sent while the invite field is hidden, and a
     * non-empty value stops showInviteInput from showing the field.
     */
    @Autowired(name = ARGS_INVITECODE)
    public String inviteCode;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection must come before setBtnInfo reads binding; otherwise the screen always starts
        // in plain login mode.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_login_activity_phone_login);

        setBtnInfo(binding);

        ((EditText) bindView(R.id.login_input_phone_number)).addTextChangedListener(this);

        ((EditText) bindView(R.id.login_input_verify_code)).addTextChangedListener(this);

        bindView(R.id.login_phone_send_verify_code, v -> {
            SoftInputUtils.hideSoftInput(v);
            presenter.sendVerifyCode(getViewText(R.id.login_input_phone_number), binding);
        });

        bindView(R.id.login_btn, v -> {
            // If the invite field is visible, its text is sent, or "000000" when it is empty;
            // otherwise the injected inviteCode is sent, even when null. For example, with the
            // field hidden and inviteCode "A1", "A1" is sent.
            int inviteFlag = bindView(R.id.login_input_invite_code).getVisibility();
            String newInviteCode = !TextUtil.isEmpty(getViewText(R.id.login_input_invite_code)) ?
                    getViewText(R.id.login_input_invite_code) : "000000";
            presenter.phoneLogin(getViewText(R.id.login_input_phone_number),
                    getViewText(R.id.login_input_verify_code),
                    (inviteFlag == View.VISIBLE) ? newInviteCode : inviteCode,

                    wxAuthData,
                    binding ? 2/*微信登录*/ : 1/*手机号登录*/);
        });
    }

    /**
     * The title and both labels follow the mode. It runs at start and again when the phone
     * conflict dialog switches to plain login.
     */
    private void setBtnInfo(boolean wechatLogin) {
        setTitle(wechatLogin ? "绑定手机号" : "手机号登录");
        bindText(R.id.tv_login_tips, wechatLogin ? "绑定" : "登录");
        bindText(R.id.login_btn, wechatLogin ? "绑定并登录" : "确认登录");

    }

    /**
     * This activity watches both inputs, so an edit in either one re-checks both fields.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 手机号不为空且 verify 不为空即可点击下一步
        bindEnable(R.id.login_btn,
                !TextUtil.isEmpty(getViewText(R.id.login_input_phone_number))
                        && !TextUtil.isEmpty(getViewText(R.id.login_input_verify_code))
        );
    }


    @Override
    public void startCountDown() {
        // Locks the number field and removes the send listener, so no new code can be requested
        // while the count runs.
        bindEnable(R.id.login_input_phone_number, false);
        bindView(R.id.login_phone_send_verify_code, null);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Counts 60 s in 1 s ticks, and the label shows whole seconds left; for example, 59500 ms
        // gives 59500 / 1000 = 59, shown as 59s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bindText(R.id.login_phone_send_verify_code, millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        countDownTimer.start();
    }

    /**
     * Restores the number field, the 获取 label and the same send listener that setView sets. It is
     * reached from onFinish and is also public.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        bindEnable(R.id.login_input_phone_number, true);
        bindText(R.id.login_phone_send_verify_code, "获取");
        bindView(R.id.login_phone_send_verify_code, v -> {
            SoftInputUtils.hideSoftInput(v);
            presenter.sendVerifyCode(getViewText(R.id.login_input_phone_number), binding);
        });
    }

    /**
     * Stops with a toast if the WeChat package is missing; otherwise it shows the jump dialog for
     * 2000 ms before getWechatInfo runs.
     */
    @Override
    public void goWxLogin(String mobile, String verifyCode, String inviteCode, int loginType) {
        //检测是否安装微信
        if (!AppUtils.isPackageAvailable("com.tencent.mm", getActivity())) {
            ToastUtil.showToast("绑定微信失败，请先安装微信");
            return;
        }
        showJumpLoading();
        //当前为微信登录
        postDelayed(() -> getWechatInfo(mobile, verifyCode, inviteCode, loginType), 2000);
    }

    /**
     * Requests the WeChat profile through UMeng with authorization forced. Every outcome closes
     * the jump dialog, and only onComplete logs in.
     */
    private void getWechatInfo(String mobile, String verifyCode, String inviteCode, final int loginType) {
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
                String open_id = map.get("openid");
                String unionid = map.get("unionid");
                String name = map.get("name");
                String iconurl = map.get("iconurl");

                // Writes the field, not a local, so later button presses send this WeChat data
                // until the WeChat conflict dialog clears it.
                wxAuthData = new WxAuthData();
                wxAuthData.headUrl = iconurl;
                wxAuthData.nickName = name;
                wxAuthData.openId = open_id;
                wxAuthData.unionId = unionid;

                dismissJumpLoading();
                // Retries with the same mobile, verify code and invite code plus the WeChat data,
                // then removes the WeChat authorization from UMeng.
                presenter.phoneLogin(mobile, verifyCode, inviteCode, wxAuthData, loginType);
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

    private void showJumpLoading() {
        if (jumpAppDialog == null) jumpAppDialog = new JumpAppDialog(getActivity());
        jumpAppDialog.show();
    }

    /**
     * Clears the field even when the dialog was not showing, so the next showJumpLoading builds a
     * new dialog.
     */
    private void dismissJumpLoading() {
        if (jumpAppDialog != null && jumpAppDialog.isShowing()) jumpAppDialog.dismiss();
        jumpAppDialog = null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void loginSuccess() {
        // Only returns RESULT_OK; unlike the invite code screen, it does not touch the one-key
        // login page.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showInviteInput(String mobile) {
        // Shows the invite field only when the presenter's mobile equals the number now typed and
        // no invite code was passed in; otherwise it hides and empties the field. In both cases
        // the button becomes 创建并登录.
        if (!TextUtil.isEmpty(mobile) && getViewText(R.id.login_input_phone_number).equals(mobile)
                && TextUtil.isEmpty(inviteCode)) {
            bindView(R.id.login_input_invite_code, true);
        } else {
            bindView(R.id.login_input_invite_code, false);
            bindText(R.id.login_input_invite_code, "");
        }
        bindText(R.id.login_btn, "创建并登录");
    }

    @Override
    public void showChangeMobile() {
        // The positive button switches to plain phone login by clearing binding and updating the
        // labels. The negative button empties the number field.
        new MessageStyleDialog(getActivity())
                .setTitle("提示")
                .setMessage("该手机已注册，请用该手机号登录，或输入其他手机号重新绑定。")
                .setPositiveButton("手机登录", v -> {
                    binding = false;
                    setBtnInfo(binding);
                })
                .setNegativeButton("更换号码", v -> bindText(R.id.login_input_phone_number, ""))
                .show();
    }

    @Override
    public void showChangeWechat(String mobile, String verifyCode, String inviteCode, WxAuthData wxAuthData) {
        // The positive button retries as a WeChat login (type 2) with the values passed in.
        // However the dialog closes, the dismiss listener then sets the field wxAuthData to null,
        // so the next button press sends no WeChat data.
        BaseDialog baseDialog = new MessageStyleDialog(getActivity())
                .setTitle("提示")
                .setMessage("该微信已注册，请用该微信登录，或者使用其它微信绑定此手机号。")
                .setPositiveButton("微信登录", v -> presenter.phoneLogin(mobile, verifyCode,
                        inviteCode, wxAuthData, 2))
                .setNegativeButton("换微信登录", null);
        baseDialog.setOnDismissListener(dialog -> this.wxAuthData = null);
        baseDialog.show();
    }

    @Override
    protected void willDestroy() {
        // Releases UMeng's share API for this activity and cancels the countdown, so no tick runs
        // after the activity is destroyed.
        super.willDestroy();
        UMShareAPI.get(this).release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
