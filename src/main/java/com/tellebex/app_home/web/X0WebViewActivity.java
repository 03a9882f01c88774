/*
 * Web page screen reached by route with a url and an optional title, hosting a web view layout
 * with a progress bar. setView injects the extras, works out the title, and wires link
 * interception, downloads, page titles and a long-press image menu. loadData then starts the page,
 * adding a fixed Referer for one set of URLs. The back key and the bar's back button step through
 * page history instead of closing at once, and login and login-cancel events reload the page or
 * step back.
 */
package com.tellebex.app_home.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.R;
import com.tellebex.app_home.utils.ImgSaveUtils;
import com.tellebex.app_home.utils.Utils;
import com.tellebex.app_home.web.interceptors.OtherSchemeInterceptor;
import com.tellebex.app_home.web.interceptors.ZkAppSchemeInterceptor;
import com.tellebex.app_home.web.interceptors.ZkWebSchemeInterceptor;
import com.tellebex.app_home.web.view.ImplX0WebView;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.x0.X0BaseWebViewClient;
import com.tellebex.common_module.ui.web.x0.X0ProgressWebChromeClient;
import com.tellebex.common_module.ui.web.x0.X0ProgressWebViewLayout;
import com.tellebex.common_module.ui.web.x0.X0WebView;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_service.events.LoginCancelEvent;
import com.tellebex.common_service.events.LoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.common.simplify.launcher.LauncherHelper;
import tellebex.common.util_lib.ToastUtil;

@Route(path = "/app/webview0")
public class X0WebViewActivity extends BaseBarActivity {

    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;

    private X0ProgressWebViewLayout webViewLayout;
    private X0WebView webView;
    private ImplX0WebView implWebView;

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.app_home_white_action_bar;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection has to come first because url and title are read just below.
        ARouter.getInstance().inject(this);
        // 硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.app_home_activity_x0_web_view);

        // Only a missing title falls back to the URL. getTitleFromUrl may still give null or
        // empty, and then the page's own title is used later in onReceivedTitle.
        if (title == null) {
            // 从 url 参数中取标题
            title = Utils.getTitleFromUrl(url);
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        webViewLayout = bindView(R.id.webLayout);
        webView = webViewLayout.getWebView();
        // The wrapper wraps the same web view and is shared by two of the interceptors and by the
        // back-key handling.
        implWebView = new ImplX0WebView(webView);

        // 按 scheme 拦截链接
        webView.setWebViewClient(new X0BaseWebViewClient(new ZkAppSchemeInterceptor()
                , new OtherSchemeInterceptor(getActivity(), implWebView)
                , new ZkWebSchemeInterceptor(getActivity(), implWebView)) {

            @Override
            public void onLoadResource(WebView view, String url_) {
                super.onLoadResource(view, url_);

                // Each resource load passes canGoBack() to the close button binding, so the button
                // follows whether the page has history.
                bindView(R.id.action_close, webView.canGoBack());
            }
        });
        // Downloads are not handled in the web view. The URL is handed to an ACTION_VIEW intent
        // instead.
        webView.setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> {
            LauncherHelper
                    .from(getActivity())
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url1)));
        });
        webViewLayout.setWebChromeClient(new X0ProgressWebChromeClient(this.webViewLayout.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when neither the route nor the URL gave one, so an
                // explicit title is never overwritten.
                if (TextUtils.isEmpty(X0WebViewActivity.this.title)
                        && !TextUtils.isEmpty(view.getTitle())) {
                    // 设置新标题
                    setTitle(view.getTitle());
                }
            }
        });
        // 注册长按菜单
        registerForContextMenu(this.webView);
    }

    @Override
    protected void barActionInit() {
        super.barActionInit();

        // The bar's back button steps back through page history; close finishes the screen
        // directly.
        bindView(R.id.action_back, view -> webView.pageBack(getActivity()));
        bindView(R.id.action_close, view -> finish());
    }

    @Override
    protected boolean darkMode() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // After login the page reloads. The null check guards a web view that has not been bound
        // yet.
        if (webView != null) {
            webView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCancelEvent(LoginCancelEvent loginCancelEvent) {
        if (webView != null) {
            // Cancelling login steps back the same way the bar's back button does.
            webView.pageBack(getActivity());
        }
    }

    @Override
    protected void loadData() {
        PLog.d("X0WebViewActivity", "url:" + url);
        // An invalid URL shows an error toast and closes the screen instead of loading.
        if (CheckUtils.checkUrl(url)) {
            // URLs containing this substring are loaded through RefererUtils with a fixed Referer;
            // all others load plainly.
            if (url.contains("xiaoju")) {
                // 该类链接需带 Referer 加载
                RefererUtils.setReferer(webView, url, "https://static.am.xiaojukeji.com");
            } else {
                webView.loadUrl(url);
            }
        } else {
            ToastUtil.showToast("加载地址出错");
            finish();
        }
    }

    /**
     * 設置回退
     * 覆蓋 Activity 類的 onKeyDown(int keyCoder,KeyEvent event) 方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed and routed to the wrapper's goBack, so the default back
        // handling never runs for it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            implWebView.goBack(getActivity());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // The null check covers a destroy that happens before setView bound the layout.
        if (webViewLayout != null) {
            webViewLayout.clear();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        if (view instanceof WebView) {
            final WebView webView = (WebView) view;
            final WebView.HitTestResult result = webView.getHitTestResult();
            if (result == null) return;
            final int type = result.getType();
            // Only pressing an image, plain or inside a link, adds the save item to the menu.
            if (type == WebView.HitTestResult.IMAGE_TYPE
                    || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                menu.setHeaderTitle("提示");
                menu.add(0, view.getId(), 0, "保存到手机")
                        .setOnMenuItemClickListener(item -> {
                            final String mText = "保存到手机";
                            // The item title is checked again before saving. getExtra holds the
                            // URL of the pressed image, taken from the hit result captured when
                            // the menu was built.
                            if (mText.contentEquals(item.getTitle())) {
                                final String picUrl = result.getExtra();
                                ImgSaveUtils.saveImage(getApplicationContext(), picUrl);
                                return true;
                            }
                            return false;
                        });
            }
        }
    }

}
