/*
 * Hosts an in-app web page on the X5 WebView, opened through the "/app/webview" route with a url
 * and an optional title. setView builds the view and connects three URL interceptors, a download
 * handler that passes files to other apps, and a chrome client that fills in a missing title.
 * loadData then loads the URL, or shows a toast and closes the screen if the URL fails the check.
 * Login events reload the page, and a cancelled login steps it back. Long-pressing an image offers
 * to save it to the phone.
 */
package com.tellebex.app_home.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.tellebex.app_home.R;
import com.tellebex.app_home.utils.ImgSaveUtils;
import com.tellebex.app_home.utils.Utils;
import com.tellebex.app_home.web.interceptors.OtherSchemeInterceptor;
import com.tellebex.app_home.web.interceptors.ZkAppSchemeInterceptor;
import com.tellebex.app_home.web.interceptors.ZkWebSchemeInterceptor;
import com.tellebex.app_home.web.view.ImplX5WebView;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.x5.X5BaseWebViewClient;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebChromeClient;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebViewLayout;
import com.tellebex.common_module.ui.web.x5.X5WebView;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_service.events.LoginCancelEvent;
import com.tellebex.common_service.events.LoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.common.simplify.launcher.LauncherHelper;

/**
 * 内部webView页面打开
 * <p>
 * 这里是基于腾讯的webview内核X5实现的方式
 */
@Route(path = "/app/webview")
public class X5WebViewActivity extends BaseBarActivity {
    /**
     * Filled by ARouter.inject at the start of setView from the "url" route parameter, and read
     * later by loadData.
     */
    @Autowired(name = "url")
    public String url;
    /**
     * Null means no title was passed, so setView derives one from url; if that is empty too, the
     * page's own title is used once it arrives.
     */
    @Autowired(name = "title")
    public String title;
    
    private ImplX5WebView implWebView;
    private X5ProgressWebViewLayout webViewLayout;
    private X5WebView webView;
    
    @Override
    protected int getActionBarLayoutId() {
        return R.layout.app_home_white_action_bar;
    }
    
    @Override
    protected boolean darkMode() {
        return true;
    }
    
    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection must run first, because the title logic below and loadData read the injected
        // fields.
        ARouter.getInstance().inject(this);
        
        // 开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.app_home_activity_x5_web_view);
        
        // Only null triggers the URL-derived title; an empty string that was passed in skips this
        // and leaves the title to the page.
        if (null == title) {
            title = Utils.getTitleFromUrl(url);
        }
        
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        
        webViewLayout = bindView(R.id.webLayout);
        webView = webViewLayout.getWebView();
        implWebView = new ImplX5WebView(webView);
        
        webView.setWebViewClient(new X5BaseWebViewClient(
                new ZkAppSchemeInterceptor(),
                new OtherSchemeInterceptor(getActivity(), implWebView),
                new ZkWebSchemeInterceptor(getActivity(), implWebView)
        ) {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Runs on every resource load, passing the current canGoBack value for the close
                // button, so the button follows the history as the user moves through pages.
                bindView(R.id.action_close, X5WebViewActivity.this.webView.canGoBack());
            }
        });
        
        // Downloads are not handled inside the web view; the URL is handed to whichever app
        // resolves ACTION_VIEW for it.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                LauncherHelper.from(getActivity())
                        .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        
        webViewLayout.setWebChromeClient(new X5ProgressWebChromeClient(webViewLayout.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // 未指定标题时使用网页标题
                if (TextUtils.isEmpty(X5WebViewActivity.this.title) && !TextUtils.isEmpty(webView.getTitle())) {
                    setTitle(webView.getTitle());
                }
            }
        });
        
        // Needed so that a long-press on the web view reaches onCreateContextMenu.
        registerForContextMenu(webView);
        
        // Skipped when no X5 extension is available, so the video full-screen settings are only
        // sent in that case.
        if (null != webView.getX5WebViewExtension()) {
            // 如果要开启视频全屏功能网
            Bundle data = new Bundle();
            
            //true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("standardFullScreen", false);
            
            //true表示X5全屏是否使用悬浮窗
            data.putBoolean("supportLiteWnd", false);
            
            //设置视频画幅比例
            data.putInt("DefaultVideoScreen", 2);
            
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Guards against events that arrive before setView has created the web view.
        if (null != webView) {
            webView.reload();
        }
    }
    
    /**
     * 拦截登陆事件, 取消登陆后navigate back
     *
     * @param event 取消登陆事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCancelEvent(LoginCancelEvent event) {
        if (null != webView) {
            webView.pageBack(getActivity());
        }
    }
    
    @Override
    protected void barActionInit() {
        super.barActionInit();
        
        // The bar's back button uses pageBack, while the hardware back key goes through
        // implWebView.goBack.
        bindView(R.id.action_back, view -> webView.pageBack(getActivity()));
        
        bindView(R.id.action_close, view -> finish());
    }
    
    @Override
    protected void loadData() {
        PLog.d("X5WebViewActivity", "url:" + url);
        // An empty or invalid url never loads; the toast says which of the two cases it was, and
        // then the activity finishes.
        if (CheckUtils.checkUrl(url)) {
            // 网页的引用问题
            if (url.contains("xiaoju")) {
                // URLs that contain "xiaoju" are loaded through RefererUtils with a fixed referer
                // instead of a plain loadUrl.
                RefererUtils.setReferer(webView, url, "https://static.am.xiaojukeji.com");
            } else {
                webView.loadUrl(url);
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    TextUtils.isEmpty(url) ? ("加载地址为空") : ("加载地址出错"),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed; returning true stops the default finish,
        // so implWebView decides whether to step back or leave.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            implWebView.goBack(getActivity());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 用于处理长按网页图片保存到本地事件
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v instanceof WebView) {
            final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
            if (hitTestResult == null) {
                // 如果没有内容,直接返回
                return;
            }
            
            final int type = hitTestResult.getType();
            // Both a plain image and an image inside a link qualify; for both, getExtra holds the
            // image source that is passed to saveImage.
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 弹出保存图片的对话框
                menu.setHeaderTitle("提示");
                MenuItem item = menu.add(0, v.getId(), 0, "保存到手机");
                item.setOnMenuItemClickListener(item1 -> {
                    // The click is matched by title, so any other item added to this menu returns
                    // false and is left to its own handling.
                    if ("保存到手机".contentEquals(item1.getTitle())) {
                        ImgSaveUtils.saveImage(getApplicationContext(), hitTestResult.getExtra());
                        return true;
                    }
                    return false;
                });
            }
        }
    }
    
    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Null only if setView never ran, so clear is called only on a layout that was actually
        // built.
        if (null != webViewLayout) {
            webViewLayout.clear();
        }
    }
}
