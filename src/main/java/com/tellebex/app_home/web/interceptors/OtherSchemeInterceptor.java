/*
 * Takes navigations that should leave the web view. Two payment-gateway https prefixes are handed
 * to a new AlipayInterceptor, whose result is returned. Four custom app schemes are opened with
 * ACTION_VIEW only when the matching package is installed, and the hosting activity then finishes.
 * These schemes are always reported as handled, so the web view never tries to load them itself.
 * Anything else returns false and goes to the next interceptor.
 */
package com.tellebex.app_home.web.interceptors;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.tellebex.app_home.utils.ApkUtils;
import com.tellebex.app_home.web.interceptors.thirdsupport.AlipayInterceptor;
import com.tellebex.app_home.web.view.IWebView;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;

import java.lang.ref.WeakReference;

import tellebex.common.simplify.launcher.LauncherHelper;

/**
 * 其他自定义拦截协议
 */
public class OtherSchemeInterceptor implements Interceptor {
    /**
     * Held weakly so that this interceptor, kept by the web view client, does not keep the
     * activity alive.
     */
    private WeakReference<Activity> activityWeakReference;
    private IWebView webView;

    public OtherSchemeInterceptor(Activity activity, IWebView webView) {
        this.webView = webView;
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        PLog.d("OtherSchemeInterceptor", "shouldOverrideUrlLoading:" + url);
        // Once the activity is gone, no URL is claimed.
        if (null == activityWeakReference.get()) {
            return false;
        }

        if (url.startsWith("https://mclient.alipay.com/") || url.startsWith("https://wappaygw.alipay.com/")) {
            // 支付宝支付
            return new AlipayInterceptor(webView, activityWeakReference).shouldOverrideUrlLoading(url);
        } else if (url.startsWith("pinduoduo://") && null != activityWeakReference.get()) {
            // 拼多多支持
            if (ApkUtils.isAvailable(activityWeakReference.get(), "com.xunmeng.pinduoduo")) {
                LauncherHelper.from(activityWeakReference.get()).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                activityWeakReference.get().finish();
            }
            // Returns true even when the package is missing, which leaves the page as it was
            // instead of loading the scheme.
            return true;
        } else if (url.startsWith("suning://") && null != activityWeakReference.get()) {
            // 苏宁支持
            if (ApkUtils.isAvailable(activityWeakReference.get(), "com.suning.mobile.ebuy")) {
                LauncherHelper.from(activityWeakReference.get()).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                activityWeakReference.get().finish();
            }
            return true;
        } else if (url.startsWith("vipshop://") && null != activityWeakReference.get()) {
            // 唯品会支持
            if (ApkUtils.isAvailable(activityWeakReference.get(), "com.achievo.vipshop")) {
                LauncherHelper.from(activityWeakReference.get()).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                activityWeakReference.get().finish();
            }
            return true;
        } else if (url.startsWith("imeituan://") && null != activityWeakReference.get()) {
            // 美团支持
            if (ApkUtils.isAvailable(activityWeakReference.get(), "com.sankuai.meituan")) {
                LauncherHelper helper = LauncherHelper.from(activityWeakReference.get());
                // Only this scheme adds FLAG_ACTIVITY_NEW_TASK before starting the activity.
                helper.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
                helper.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                activityWeakReference.get().finish();
            }
            return true;
        }
        return false;
    }
}
