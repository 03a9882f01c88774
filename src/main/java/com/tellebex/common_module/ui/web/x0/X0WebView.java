/*
 * System web view set up for script-driven pages: JavaScript and DOM storage are on, pages are
 * laid out to their viewport width and zoomed out to fit, and http resources are allowed inside
 * https pages.
 */
package com.tellebex.common_module.ui.web.x0;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 基于系统 WebView 的网页控件，开启 H5 页面需要的 JS 与本地存储
 */
public class X0WebView extends WebView {

    public X0WebView(Context context) {
        this(context, null);
    }

    public X0WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // https pages of the shops also load http pictures.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * 网页可回退时回退，否则关闭页面
     */
    public void pageBack(Activity activity) {
        // Back steps through the page history first; the screen closes only when no history is
        // left.
        if (canGoBack()) {
            goBack();
        } else {
            activity.finish();
        }
    }
}
