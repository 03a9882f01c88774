/*
 * Adapts X0WebView to IWebView. URLs starting with "javascript" run through evaluateJavascript on
 * KitKat and later, and the result is only logged; everything else goes to loadUrl. goBack calls
 * the page's registered back callback when one is set, and otherwise calls pageBack.
 */
package com.tellebex.app_home.web.view;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.x0.X0WebView;

/**
 * Description: 实现 X0WebView 的方法
 */
public class ImplX0WebView implements IWebView {
    private X0WebView webView;
    private String backPressCallback;

    public ImplX0WebView(X0WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url) {
        // A null URL fails this test and goes to webView.loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && url != null && url.startsWith("javascript")) {
            webView.evaluateJavascript(url, value -> PLog.d("ImplWebView", "evaluateJavascript:" + value));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void goBack(Activity activity) {
        if (TextUtils.isEmpty(backPressCallback)) {
            webView.pageBack(activity);
        } else {
            // With backPressCallback "onBack", the page runs onBack() and no navigation happens.
            loadUrl("javascript:" + backPressCallback + "()");
        }
    }

    @Override
    public void intercept(String backPressCallback) {
        // Null or empty removes the override, so goBack returns to pageBack.
        this.backPressCallback = backPressCallback;
    }
}
