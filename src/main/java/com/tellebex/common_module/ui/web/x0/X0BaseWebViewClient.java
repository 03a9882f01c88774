/*
 * Sends each link the system web view is about to follow through the interceptors in the order
 * given, so a screen can take over links such as app routes while ordinary pages still load.
 */
package com.tellebex.common_module.ui.web.x0;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellebex.common_module.ui.web.interceptor.Interceptor;

/**
 * 系统 WebView 的 WebViewClient：链接依次交给拦截器，都不处理时由 WebView 自己加载
 */
public class X0BaseWebViewClient extends WebViewClient {

    private final Interceptor[] interceptors;

    public X0BaseWebViewClient(Interceptor... interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * The first interceptor that handles the url wins; the ones after it are not asked.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no interceptors passed, the array is empty and the loop is skipped.
        for (Interceptor interceptor : interceptors) {
            if (interceptor.shouldOverrideUrlLoading(url)) {
                return true;
            }
        }
        // The base method returns false, so the web view loads the url itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
