/*
 * Copies the X5 web view's page-load progress onto a given bar. Progress runs from 0 to 100, so a
 * bar with max 100 fills exactly and disappears at 100.
 */
package com.tellebex.common_module.ui.web.x5;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 把网页加载进度显示到进度条上，加载完成后隐藏进度条
 */
public class X5ProgressWebChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    public X5ProgressWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressBar.setProgress(newProgress);
        // A later load that reports less than 100 shows the bar again.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
