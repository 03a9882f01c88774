/*
 * Passes every URL to the Alipay SDK's PayTask.payInterceptorWithUrl, which decides whether to
 * take it over; its boolean result becomes this interceptor's result. When the payment result
 * carries a non-empty return URL, that URL is loaded back into the web view on the UI thread.
 */
package com.tellebex.app_home.web.interceptors.thirdsupport;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.tellebex.app_home.web.view.IWebView;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;

import java.lang.ref.WeakReference;

public class AlipayInterceptor implements Interceptor {
    private IWebView webView;
    private WeakReference<Activity> activityWeakReference;

    public AlipayInterceptor(IWebView webView, WeakReference<Activity> activityWeakReference) {
        this.webView = webView;
        this.activityWeakReference = activityWeakReference;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        if (activityWeakReference.get() == null) {
            // With no live activity there is no PayTask, so the URL passes through untouched.
            return false;
        }

        return new PayTask(activityWeakReference.get()).payInterceptorWithUrl(url, true, h5PayResultModel -> {
            String returnUrl = h5PayResultModel.getReturnUrl();

            // The activity is checked again because it may have been released while the payment
            // ran.
            if (activityWeakReference.get() != null && !TextUtils.isEmpty(returnUrl)) {
                activityWeakReference.get().runOnUiThread(() -> webView.loadUrl(returnUrl));
            }
        });
    }

}
