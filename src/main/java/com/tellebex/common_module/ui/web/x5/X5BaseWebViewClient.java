/*
 * Sends each link the X5 web view is about to follow through the interceptors in the order given,
 * so a screen can take over links such as app routes while ordinary pages still load.
 */
package com.tellebex.common_module.ui.web.x5;

import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView 的 WebViewClient：链接依次交给拦截器，都不处理时由 WebView 自己加载
 */
public class X5BaseWebViewClient extends WebViewClient {

    private final Interceptor[] interceptors;

    public X5BaseWebViewClient(Interceptor... interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * The first interceptor that handles the url wins; the ones after it are not asked. X5 passes
     * request-based calls on to this method too.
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
