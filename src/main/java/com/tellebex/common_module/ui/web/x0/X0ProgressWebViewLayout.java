/*
 * Builds in code a frame holding a system web view that fills it, with a thin horizontal progress
 * bar laid over its top edge. The layout only creates and exposes the two views. Wiring them
 * together is left to the caller, for example by passing an X0ProgressWebChromeClient made from
 * getProgressBar to setWebChromeClient. clear ends the web view's life.
 */
package com.tellebex.common_module.ui.web.x0;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellebex.common_module.R;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 系统 WebView 加顶部加载进度条
 */
public class X0ProgressWebViewLayout extends FrameLayout {

    private final X0WebView webView;
    private final ProgressBar progressBar;

    public X0ProgressWebViewLayout(Context context) {
        this(context, null);
    }

    public X0ProgressWebViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webView = new X0WebView(context);
        // The web view is added first, so the bar added after it is drawn above the page.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A 2dp bar over the top of the page; the clip shows the loaded part of its drawable.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches the 0 to 100 progress that web views report.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(new ClipDrawable(ContextCompat.getDrawable(context, R.drawable.lb_cm_shape_web_view_progress_bar),
                Gravity.START, ClipDrawable.HORIZONTAL));
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(2f), Gravity.TOP));
    }

    public X0WebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The client is passed straight through; the layout never connects its own bar by itself.
     */
    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /**
     * Stops and destroys the web view; the layout cannot be used afterwards.
     */
    public void clear() {
        // Loading stops first, then the view is taken out of this layout and destroyed; getWebView
        // still returns the destroyed view afterwards.
        webView.stopLoading();
        removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
