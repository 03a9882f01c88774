package com.tellebex.app_home.web.interceptors;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.tellebex.app_home.R;
import com.tellebex.app_home.web.interceptors.thirdsupport.AMapCarInterceptor;
import com.tellebex.app_home.web.interceptors.thirdsupport.XiaoJuInterceptor;
import com.tellebex.app_home.web.view.IWebView;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.lang.ref.WeakReference;

import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;
import tellebex.common.util_lib.device.StatusBarUtils;
import tellebex.common.util_lib.java.TextUtil;

public class ZkWebSchemeInterceptor implements Interceptor {
    /**
     * Held weakly, so every branch that uses the activity depends on the null check at the top.
     */
    private WeakReference<Activity> activityWeakReference;
    private IWebView webView;

    public ZkWebSchemeInterceptor(Activity activity, IWebView webView) {
        this.webView = webView;
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        PLog.d("ZkWebSchemeInterceptor", "shouldOverrideUrlLoading:" + url);
        if (activityWeakReference.get() == null) {
            return false;
        }

        // Each matching URL gets a new delegate, and the delegate's result is returned.
        if (url.startsWith("zkweb://event/xiaoju/")) {
            // 小桔车扩展支持
            return new XiaoJuInterceptor(webView, activityWeakReference).shouldOverrideUrlLoading(url);
        } else if (url.startsWith("zkweb://event/gaode/")) {
            // 高德打车扩展支持
            return new AMapCarInterceptor(webView, activityWeakReference).shouldOverrideUrlLoading(url);
        }

        Uri uri;
        if (url.startsWith("zkweb://")) {
            uri = Uri.parse(url);
        } else {
            // Other URLs get Uri.EMPTY; none of the prefixes below can match them, so they fall
            // through to false.
            uri = Uri.EMPTY;
        }

        // url 需要处理的情况
        if (url.startsWith("zkweb://event/hideBar")) {
            // 隐藏Bar
            String callback = uri.getQueryParameter("callback");
            if (!TextUtils.isEmpty(callback)) {
                JsonObject jsonObject = new JsonObject();
                // The height is converted with px2dip before it is sent, so the page gets it in
                // the unit that helper returns.
                jsonObject.addProperty("statusBarHeight",
                        DensityUtil.px2dip(StatusBarUtils.getStatusBarHeight(activityWeakReference.get())));
                // The callback is run as callback({"statusBarHeight":n}); if the callback is
                // missing or empty, the bar is still hidden but no reply is sent.
                webView.loadUrl("javascript:" + callback + "(" + jsonObject.toString() + ")");
            }
            // Sets white status-bar fonts, since the page now draws behind the status bar without
            // the action bar.
            StatusBarFontColorUtil.setStatusBarWhiteFontMode(activityWeakReference.get());
            View view = activityWeakReference.get().findViewById(R.id.m_action_bar);
            if (null != view) {
                view.setVisibility(View.GONE);
            }
            return true;
        } else if (url.startsWith("zkweb://event/showBar")) {
            // 显示Bar
            View view = activityWeakReference.get().findViewById(R.id.m_action_bar);
            if (null != view) {
                view.setVisibility(View.VISIBLE);
            }
            return true;
        } else if (url.startsWith("zkweb://event/getUserInfo?")) {
            // 获取当前用户信息
            String callback = uri.getQueryParameter("callback");
            // 用户信息
            ILoginDataProvider loginDataProvider = (ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data");
            // If there is no provider or no callback, nothing is sent but the URL is still
            // claimed; a null user JSON is sent as "{}".
            if (null != loginDataProvider && !TextUtils.isEmpty(callback)) {
                webView.loadUrl("javascript:" + callback + "(" + TextUtil.ifNullDefault(loginDataProvider.getLoginUserJson(), "{}") + ")");
            }
            return true;
        } else if (url.startsWith("zkweb://event/share?")) {
            // 分享
            String params = uri.getQueryParameter("params");
            // Fields missing from params become their defaults: optString for the text fields,
            // shareType 2, and platformType 0 in the branch below.
            JsonObjectHelper helper = new JsonObjectHelper(params);
            RouteHandle.handle("/event_share/jump?" +
                    "link=" + URLUtils.encode(helper.optString("link")) +
                    "&title=" + URLUtils.encode(helper.optString("title")) +
                    "&shareContent=" + URLUtils.encode(helper.optString("shareContent")) +
                    "&thumbUrl=" + URLUtils.encode(helper.optString("thumbUrl")) +
                    "&shareType=" + helper.optInt("shareType", 2) +
                    "&image=" + URLUtils.encode(helper.optString("image")));
            return true;
        } else if (url.startsWith("zkweb://event/shareItem?")) {
            // 分享
            String params = uri.getQueryParameter("params");
            JsonObjectHelper helper = new JsonObjectHelper(params);
            RouteHandle.handle("/event_share_item/jump?" +
                    "link=" + URLUtils.encode(helper.optString("link")) +
                    "&title=" + URLUtils.encode(helper.optString("title")) +
                    "&shareContent=" + URLUtils.encode(helper.optString("shareContent")) +
                    "&thumbUrl=" + URLUtils.encode(helper.optString("thumbUrl")) +
                    "&shareType=" + helper.optInt("shareType", 2) +
                    "&image=" + URLUtils.encode(helper.optString("image")) +
                    "&platformType=" + helper.optInt("platformType", 0));
            return true;
        } else if (url.startsWith("zkweb://event/goBack")) {
            // 页面返回
            webView.intercept(null);
            webView.goBack(activityWeakReference.get());
            return true;
        } else if (url.startsWith("zkweb://event/openWechat")) {
            AppUtils.intoWeChat(activityWeakReference.get());
            return true;
        } else if (url.startsWith("zkweb://event/printLog")) {
            // A missing msg is logged as "LOG:null".
            String log = uri.getQueryParameter("msg");
            PLog.d("webLog", "LOG:" + log);
            return true;
        }
        return false;
    }


}
