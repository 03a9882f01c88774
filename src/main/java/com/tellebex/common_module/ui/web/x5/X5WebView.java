/*
 * X5 web view set up for script-driven pages: JavaScript and DOM storage are on, pages are laid
 * out to their viewport width and zoomed out to fit, and http resources are allowed inside https
 * pages. The settings object is the X5 one, but the mixed-content constant comes from the system
 * WebSettings class.
 */
package com.tellebex.common_module.ui.web.x5;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 基于腾讯 X5 内核的网页控件（内核不可用时 X5 自动使用系统 WebView），开启 H5 页面需要的 JS 与本地存储
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // https pages of the shops also load http pictures.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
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
