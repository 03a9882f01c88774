/*
 * Runs the account settings screen. setView wires the rows, and loadData asks the presenter for
 * version and settings data, which comes back through the SettingViewer callbacks that fill texts
 * and rebind rows. Results from the mobile, QR code and ID card screens return through
 * onActivityResult, told apart by the request codes. The switchButton and settingInfoBean fields
 * are shared across these paths, so setView must assign the switch and setSettingInfo must deliver
 * the bean before the callbacks or results that read them. WeChat rebinding goes through
 * UMShareAPI authorization, whose instance is released in onDestroy.
 */
package com.alterix.module_my.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_module.utils.PhoneUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.IAuthProvider;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.CheckVersionVo;
import com.alterix.module_my.bean.SettingInfoBean;
import com.alterix.module_my.module.setting.presenter.SettingPresenter;
import com.alterix.module_my.module.setting.presenter.SettingViewer;
import com.alterix.module_my.ui.SwitchButton;
import com.alterix.module_my.utils.TmpCacheUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/user/setting")
public class SettingActivity extends BaseBarActivity implements SettingViewer {

    private SwitchButton switchButton;

    /**
     * The request codes must stay distinct, because onActivityResult picks its branch by comparing
     * requestCode with each of them.
     */
    public static final int REQUEST_CODE_CHANGE_MOBILE = 444;
    public static final int REQUEST_CODE_UPLOAD_QR_CODE = 333;
    public static final int REQUEST_CODE_CHANGE_ID_CARD = 555;

    /**
     * Stays null until the presenter calls setSettingInfo; the upload and ID card result branches
     * write into it.
     */
    private SettingInfoBean settingInfoBean;

    @PresenterLifeCycle
    SettingPresenter presenter = new SettingPresenter(this);

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_setting);
        setTitle("设置");
        // The title starts in the false state; the scroll listener below switches it by scroll
        // offset.
        bindView(R.id.action_title, false);

        bindView(R.id.cache_size_item, v -> presenter.clearCache());

        bindView(R.id.logout, v -> new MessageStyleDialog(getActivity())
                .setMessage("确定退出账号？")
                .setPositiveButton("确定", v1 -> presenter.logout())
                .setNegativeButton("取消", null)
                .show());

        // The page URL is percent-encoded so it stays a single url query parameter of the webview
        // route.
        bindView(R.id.login_service_agreement, v -> RouteHandle.handle("/app/webview?title=服务协议&url=" + URLUtils.encode("http://app.example/service.html")));

        bindView(R.id.login_private_agreement, v -> RouteHandle.handle("/app/webview?title=隐私政策&url=" + URLUtils.encode("http://app.example/privacy.html")));

        bindText(R.id.curr_app_version, "版本号" + AppUtils.getAppVersionName(getActivity()));

        // The initial size is read locally; updateImageCacheSize is also the viewer callback for
        // later refreshes.
        updateImageCacheSize(TmpCacheUtils.getTmpCacheSize(getActivity()));

        ((NestedScrollView) bindView(R.id.scrollView)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Passes true once the scroll offset exceeds 33 dp converted to pixels, and false when
            // it scrolls back above that.
            bindView(R.id.action_title, scrollY > DensityUtil.dip2px(33));
        });
        bindView(R.id.change_mobile_item, v -> {
            // Launched for a result so onActivityResult can show the new number.
            ARouter.getInstance().build("/user/change_mobile").navigation(getActivity(), REQUEST_CODE_CHANGE_MOBILE);
        });

        switchButton = bindView(R.id.share_image_switch_button);
        // Each user toggle is forwarded to the presenter as on or off.
        switchButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton switchButton) {
                presenter.changeSwithStatus(true);
            }

            @Override
            public void toggleToOff(SwitchButton switchButton) {
                presenter.changeSwithStatus(false);
            }
        });
    }

    @Override
    public void updateTaoBaoBindStatus(boolean isBind) {
        bindText(R.id.bind_taobao_status, isBind ? "已绑定" : "未绑定");
        bindView(R.id.bind_taobao_item, v -> {
            if ("已绑定".equals(getViewText(R.id.bind_taobao_status))) {
                new MessageStyleDialog(getActivity())
                        .setTitle("解绑淘宝")
                        .setMessage("确定解除与淘宝的绑定吗？")
                        .setPositiveButton("确定", v12 -> presenter.unBindTaobao())
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                IAuthProvider provider = (IAuthProvider) RouteServiceManager.provide("/p_bussiness/auth");
                // With no auth provider registered, the click does nothing.
                if (provider != null) {
                    provider.judgeTbAuth(success -> bindText(R.id.bind_taobao_status, "已绑定"));
                }
            }
        });
    }

    @Override
    public void setSettingInfo(SettingInfoBean settingInfoBean) {
        this.settingInfoBean = settingInfoBean;
        // Shown unmasked here, while a changed number from onActivityResult is masked with
        // hideMobile.
        bindText(R.id.mobile, this.settingInfoBean.mobile);

        updateTaoBaoBindStatus(this.settingInfoBean.isBindTb());
        updateWechatBindStatus(this.settingInfoBean.isBindWx());
        bindText(R.id.wechat_qrcode_status, this.settingInfoBean.isWeChatUpload() ? "已上传" : "未上传");
        // The lambda reads the bean when clicked, so changes made to it in onActivityResult are
        // seen on the next click.
        bindView(R.id.wechat_qrcode_item, v -> {
            ARouter.getInstance()
                    .build("/user/upload_wechat_image")
                    .withBoolean("isWechatUpload", this.settingInfoBean.isWeChatUpload())
                    .navigation(getActivity(), REQUEST_CODE_UPLOAD_QR_CODE);
        });
        // Needs setView to have run first, since that is where switchButton is assigned.
        switchButton.setOpened(this.settingInfoBean.isOpendApp());
        bindView(R.id.user_idcard_item, v -> {
            ARouter.getInstance()
                    .build("/user/my_authentication")
                    .withBoolean("change", true)
                    .withBoolean("isIcardUpload", this.settingInfoBean.hasInfo())
                    .navigation(getActivity(), REQUEST_CODE_CHANGE_ID_CARD);
        });
    }

    @Override
    public void setChangeWechatSuccess() {
        ToastUtil.showToast("更换成功");
        bindText(R.id.bind_wechat_status, "已绑定");
    }

    @Override
    public void setSwitchStatus(boolean enable) {
        // Lets the presenter set the switch state, for example after a status change request
        // completes.
        switchButton.toggleSwitch(enable);
    }

    /**
     * The click always asks to rebind, whatever the current status, and only calls getWxInfo after
     * confirmation.
     */
    private void updateWechatBindStatus(boolean isBind) {
        bindText(R.id.bind_wechat_status, isBind ? "已绑定" : "未绑定");
        bindView(R.id.bind_wechat_item, v -> {
            new MessageStyleDialog(getActivity())
                    .setMessage("是否换绑微信？")
                    .setPositiveButton("确定", v12 -> getWxInfo())
                    .setNegativeButton("取消", null)
                    .show();
        });
    }

    @Override
    protected void loadData() {
        // Results arrive asynchronously via updateCheckVersionItem and setSettingInfo.
        presenter.checkVersion(false);
        presenter.getSettingInfo();
    }

    @Override
    public void updateImageCacheSize(String size) {
        bindText(R.id.cache_size, "清除缓存  " + size);
    }

    @Override
    public void updateCheckVersionItem(CheckVersionVo vo) {
        // Any non-zero updateFlag takes the upgrade branch.
        if (vo.updateFlag == 0) {
            //当前没有需要升级的版本
            bindView(R.id.check_version_item, v -> ToastUtil.showToast("当前版本已是最新版本"));
            bindView(R.id.found_new_version).setEnabled(false);
            bindText(R.id.found_new_version, "当前版本已是最新版本");
        } else {
            bindView(R.id.check_version_item, v -> new MessageStyleDialog(getActivity())
                    .setTitle("是否升级到最新版本？")
                    .setMessage(vo.remark)
                    .setGravity(Gravity.LEFT)
                    .setPositiveButton("升级", v1 -> {
                        IUpdateProvider provider = (IUpdateProvider) RouteServiceManager.provide("/p_update_version/update_apk");
                        if (provider != null) {
                            // Here this is the activity, since the lambda captures the enclosing
                            // instance; with no update provider, upgrading silently does nothing.
                            provider.showDownProgressDialog(this, vo.downloadUrl);
                        }
                    })
                    .setNegativeButton("暂不升级", null)
                    .show());

            bindView(R.id.found_new_version).setEnabled(true);
            bindText(R.id.found_new_version, "发现新版本 前往更新");
        }
    }

    private void getWxInfo() {
        // Stops before authorization when WeChat is not installed and tells the user to install
        // it.
        if (!AppUtils.isPackageAvailable("com.tencent.mm", getActivity())) {
            ToastUtil.showToast("绑定微信失败，请先安装微信");
            return;
        }
        UMShareAPI shareAPI = UMShareAPI.get(getActivity());
        UMShareConfig config = new UMShareConfig();
        // Requests authorization on each user info fetch, so rebinding prompts the user in WeChat.
        config.isNeedAuthOnGetUserInfo(true);
        shareAPI.setShareConfig(config);
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                PLog.d("UMShareAPI", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String nickname = map.get("name");
                String avatar = map.get("iconurl");
                // The four map fields from the WeChat profile are passed to the presenter for the
                // rebinding request.
                presenter.changeWechat(openid, unionid, nickname, avatar);
                // Drops the stored WeChat authorization once its data has been handed over.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showToast("取消授权");
            }
        });
    }

    @Override
    public void logout() {
        ILoginDataProvider provider = (ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data");
        // The login data is cleared and the logged-out event posted only when the provider exists;
        // the navigation home and finish happen either way.
        if (provider != null) {
            provider.clear();
            EventBus.getDefault().post(new LoginEvent(false));
        }
        // Opens the home page on the main index tab before closing settings.
        ARouter.getInstance().build("/app/home_page").withString("tab", "/main/index_fragment").navigation();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHANGE_MOBILE && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the returned intent is expected to carry the new number; an empty value
            // leaves the display unchanged.
            String mobile = data.getStringExtra("mobile");
            if (!TextUtil.isEmpty(mobile))
                bindText(R.id.mobile, PhoneUtils.hideMobile(mobile));
        }
        if (requestCode == REQUEST_CODE_UPLOAD_QR_CODE && resultCode == Activity.RESULT_OK) {
            // Updates both the bean and the label, so the next QR code click passes the uploaded
            // state.
            settingInfoBean.isWeChatUpload = 1;
            bindText(R.id.wechat_qrcode_status, "已上传");
        }
        if (requestCode == REQUEST_CODE_CHANGE_ID_CARD && resultCode == Activity.RESULT_OK) {
            settingInfoBean.isIcardUpload = 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance bound to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
