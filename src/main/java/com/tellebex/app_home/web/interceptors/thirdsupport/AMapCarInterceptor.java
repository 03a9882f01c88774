package com.tellebex.app_home.web.interceptors.thirdsupport;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.umeng.commonsdk.utils.UMUtils;
import com.tellebex.app_home.R;
import com.tellebex.app_home.alipay.PayUtils;
import com.tellebex.app_home.web.view.IWebView;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.alterix.amap_location.impl.ILocationClientImpl;

import java.lang.ref.WeakReference;

import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.java.MathUtil;

/**
 * Description: 高德车载
 */
public class AMapCarInterceptor implements Interceptor {
    private IWebView webView;
    private WeakReference<Activity> activityWeakReference;
    private Handler mHandler;
    /**
     * Shared by every instance through mHandler, so removeCallbacksAndMessages(null) in one
     * interceptor also cancels a loop started by another.
     */
    private static final Handler sLocationHandler = new Handler(Looper.getMainLooper());

    public AMapCarInterceptor(IWebView webView, WeakReference<Activity> activityWeakReference) {
        this.webView = webView;
        this.activityWeakReference = activityWeakReference;
        this.mHandler = sLocationHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        // Parsed once so every branch can read query parameters such as callback and params.
        Uri uri = Uri.parse(url);

        if (url.startsWith("zkweb://event/gaode/getCurrentLocation")) { // 定位
            String callback = uri.getQueryParameter("callback");
            // The location arrives asynchronously, and the lambda keeps the callback name; the
            // page then gets cb({"longitude":..,"latitude":..,"city":..,"cityAdcode":..}).
            ILocationClientImpl.getInstance(activityWeakReference.get()).start(location -> {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("longitude", location.longitude);
                jsonObject.addProperty("latitude", location.latitude);
                jsonObject.addProperty("city", location.address.city);
                jsonObject.addProperty("cityAdcode", location.address.cityCode);

                webView.loadUrl("javascript:" + callback + "(" + jsonObject.toString() + ")");
            });

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/startContinuousLocation")) { // 启动连续定位
            String callback = uri.getQueryParameter("callback");
            // The interval goes straight to postDelayed, so it is in milliseconds; zero or a
            // negative value gives a single location with no repeat.
            long callbackInterval = MathUtil.parseLong(uri.getQueryParameter("callbackInterval"));
            // Clears any running loop first, so a second start replaces the schedule instead of
            // running two loops.
            mHandler.removeCallbacksAndMessages(null);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = activityWeakReference.get();
                    // Once the activity is gone or finishing, the runnable returns without
                    // reposting itself, which ends the loop.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    ILocationClientImpl.getInstance(activityWeakReference.get()).start(location -> {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("longitude", location.longitude);
                        jsonObject.addProperty("latitude", location.latitude);
                        jsonObject.addProperty("city", location.address.city);
                        jsonObject.addProperty("cityAdcode", location.address.cityCode);

                        webView.loadUrl("javascript:" + callback + "(" + jsonObject.toString() + ")");
                    });

                    // With callbackInterval 5000, each run asks for a fresh location and reposts
                    // itself 5 s later until stopContinuousLocation; clearing before reposting
                    // keeps exactly one pending run.
                    if (callbackInterval > 0) {
                        // 不断请求
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(this, callbackInterval);
                    }
                }
            });

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/stopContinuousLocation")) { // 停止连续定位
            // Drops the pending run so no further location requests are scheduled.
            mHandler.removeCallbacksAndMessages(null);

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/getDeviceId")) { // 获取设备唯一ID
            String callback = uri.getQueryParameter("callback");

            // 获取设备ID
            webView.loadUrl("javascript:" + callback + "(\"" + UMUtils.getUMId(activityWeakReference.get()) + "\")");

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/popWindow")) { // 返回到上一页
            // Clears the stored back callback first, so goBack performs a real page back instead
            // of calling the page's own handler again.
            webView.intercept(null);
            webView.goBack(activityWeakReference.get());

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/pushWindow")) { // 跳转到一个webview页面
            JsonObjectHelper paramsJson = new JsonObjectHelper(uri.getQueryParameter("params"));
            // params is a JSON string in the query, and its url field is loaded in this same web
            // view.
            webView.loadUrl(paramsJson.optString("url"));

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/setClipboard")) { // 写到剪切版
            JsonObjectHelper paramsJson = new JsonObjectHelper(uri.getQueryParameter("params"));
            // Copies the text field of the params JSON.
            CopyUtils.copy(activityWeakReference.get(), paramsJson.optString("text"));

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/getSystemInfo")) { // 获取系统信息
            String callback = uri.getQueryParameter("callback");

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("model", Build.MODEL);
            jsonObject.addProperty("version", AppUtils.getAppVersionName(activityWeakReference.get()));
            jsonObject.addProperty("brand", Build.BRAND);
            // system is the numeric SDK level (for example 33), not the release name.
            jsonObject.addProperty("system", Build.VERSION.SDK_INT);

            webView.loadUrl("javascript:" + callback + "(" + jsonObject.toString() + ")");

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/setGestureBack")) { // 监听用户点击手机的后退按钮
            // Consumed with no native action, so the URL is never loaded.
            return true;
        }

        if (url.startsWith("zkweb://event/gaode/hideTopBar")) { // 隐藏顶部bar
            // If the activity has no view with this ID, nothing changes.
            View m_action_bar = activityWeakReference.get().findViewById(R.id.m_action_bar);

            if (m_action_bar != null) {
                m_action_bar.setVisibility(View.GONE);
            }

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/tradePay")) { // 阿里支付
            String callback = uri.getQueryParameter("callback");
            // Only this branch URL-decodes params before parsing; orderStr is handed to PayUtils,
            // and resultCode and message go back to the callback.
            JsonObjectHelper paramsJson = new JsonObjectHelper(URLUtils.decode(uri.getQueryParameter("params")));

            PayUtils.pay(activityWeakReference.get(), paramsJson.optString("orderStr"), (resultCode, message) -> {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("resultCode", resultCode);
                jsonObject.addProperty("message", message);

                webView.loadUrl("javascript:" + callback + "(" + jsonObject.toString() + ")");
            });

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/setTitle")) { // 设置标题
            JsonObjectHelper paramsJson = new JsonObjectHelper(uri.getQueryParameter("params"));

            // 这里要判断当前activity是否为BaseBarActivity
            if (activityWeakReference.get() instanceof BaseBarActivity) {
                activityWeakReference.get().setTitle(paramsJson.optString("title"));
            }

            return true;
        }

        if (url.startsWith("zkweb://event/gaode/backPress")) { // 重写系统后退按钮的回调
            // Stores the callback, so later goBack calls evaluate cb() instead of navigating;
            // popWindow clears it again.
            webView.intercept(uri.getQueryParameter("callback"));

            return true;
        }

        // false lets the next interceptor or the web view handle the URL.
        return false;
    }
}
