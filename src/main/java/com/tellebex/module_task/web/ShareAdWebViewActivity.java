/*
 * A task ad web page that loads the routed url in an X5 web view and offers a share button.
 * ARouter injects the intent extras in setView before anything reads them. loadData then opens
 * url, or closes the page if the url fails CheckUtils. The title comes from the title extra and
 * falls back to the page's own title. Sharing goes through the share-link provider using the
 * share_* extras, and results come back through onActivityResult to the UMeng API.
 */
package com.tellebex.module_task.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.web.x5.X5BaseWebViewClient;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebChromeClient;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebViewLayout;
import com.tellebex.common_module.ui.web.x5.X5WebView;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_service.providers.IShareWebLinkProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_task.R;
import com.tellebex.module_task.web.presenter.ShareAdWebViewPresenter;
import com.tellebex.module_task.web.presenter.ShareAdWebViewViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;

/**
 * @Description 带分享的任务web页面
 */
@Route(path = "/task/share_webview")
public class ShareAdWebViewActivity extends BaseBarActivity  implements ShareAdWebViewViewer {

    @PresenterLifeCycle
    ShareAdWebViewPresenter presenter = new ShareAdWebViewPresenter(this);

    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;

    @Autowired(name = "share_title")
    public String share_title;
    @Autowired(name = "share_message")
    public String share_message;
    @Autowired(name = "share_thumb")
    public String share_thumb;
    @Autowired(name = "share_url")
    public String share_url;
    @Autowired(name = "advertiseId")
    public String advertiseId;

    private X5ProgressWebViewLayout webViewLayout;
    private X5WebView webView;

    /**
     * Returns this activity; the result of the super call is discarded.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_task_action_bar;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run first, because the title and url fields are read below and in loadData and stay
        // null until injected.
        ARouter.getInstance().inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.module_task_activity_share_ad_web_view);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        webViewLayout = bindView(R.id.webLayout);
        webView = webViewLayout.getWebView();
        webView.setWebViewClient(new X5BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs on every page finish, passing whether url is non-empty for the share
                // button.
                bindView(R.id.share_btn, !TextUtils.isEmpty(url));
            }
        });

        webViewLayout.setWebChromeClient(new X5ProgressWebChromeClient(webViewLayout.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page's own title is used only when no title extra was given.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webView.getTitle())) {
                    setTitle(webView.getTitle());
                }
            }
        });

        bindView(R.id.share_btn, v -> {
            IShareWebLinkProvider provider = (IShareWebLinkProvider) RouteServiceManager.provide("/p_home/share_web_link");
            // Tapping share does nothing when no provider is registered at that route.
            if (provider != null) {
                provider.showJustWeiXin(getActivity(), 2, share_url, share_title, share_message, share_thumb, "", null);
            }
        });
    }

    @Override
    protected void barActionInit() {
        super.barActionInit();
        // The back button goes through the web view's pageBack instead of finishing the activity
        // directly.
        bindView(R.id.action_back).setOnClickListener(v -> webView.pageBack(getActivity()));
    }

    @Override
    protected void loadData() {
        if (CheckUtils.checkUrl(url)) {
            webView.loadUrl(url);
        } else {
            ToastUtil.showToast("加载地址出错");
            // A url that fails the check, including a null one, closes the page after the toast.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // umeng share
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Releases the web view layout before the activity is destroyed.
        webViewLayout.clear();
    }
}
