package com.tellebex.app_home.web.interceptors.thirdsupport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.tellebex.app_home.utils.ApkUtils;
import com.tellebex.app_home.web.view.IWebView;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.amap_location.impl.ILocationClientImpl;

import java.lang.ref.WeakReference;
import java.util.Locale;

import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.simplify.launcher.LauncherHelper;

/**
 * Description: 小居H5请求
 */
public class XiaoJuInterceptor implements Interceptor {
    private IWebView webView;
    private WeakReference<Activity> activityWeakReference;

    public XiaoJuInterceptor(IWebView webView, WeakReference<Activity> activityWeakReference) {
        this.webView = webView;
        this.activityWeakReference = activityWeakReference;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        Uri uri = Uri.parse(url);

        if (url.startsWith("zkweb://event/xiaoju/getLocation")) { // 定位
            String callback = uri.getQueryParameter("callback");
            // The callback receives {"lng":..,"lat":..}, which are shorter keys than the gaode
            // location bridge uses.
            ILocationClientImpl.getInstance(activityWeakReference.get()).start(location -> {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("lng", location.longitude);
                jsonObject.addProperty("lat", location.latitude);

                webView.loadUrl("javascript:" + callback + "(" + jsonObject.toString() + ")");
            });

            return true;
        }

        if (url.startsWith("zkweb://event/xiaoju/launchNav")) { // 启动导航
            String urlParams = uri.getQueryParameter("params");
            // Coordinates missing from params default to 0.
            JsonObjectHelper paramsJson = new JsonObjectHelper(urlParams);
            double fromLng = paramsJson.optDouble("fromLng", 0); // 开始经度
            double fromLat = paramsJson.optDouble("fromLat", 0); // 开始纬度
            double toLng = paramsJson.optDouble("toLng", 0); // 目的地经度
            double toLat = paramsJson.optDouble("toLat", 0); // 目的地纬度
            String toName = paramsJson.optString("toName"); // 目的地名称

            // AMap is checked first, so when both map apps are installed AMap wins.
            if (ApkUtils.isAvailable(activityWeakReference.get(), "com.autonavi.minimap")) {
                //高德导航
                // 启动导航时传入自定义参数与导航终点
                Intent intent = new Intent();
                // Only the destination is passed. Locale.US keeps "." as the decimal mark, and
                // %.6f turns 39.9 into "39.900000".
                intent.setData(Uri.parse(String.format(Locale.US, "androidamap://navi?sourceApplication=" + "有蜜" + "&poiname=%s" + "&lat=%.6f&lon=%.6f" + "&dev=1&style=2", toName, toLat, toLng)));
                LauncherHelper.from(activityWeakReference.get()).startActivity(intent);
            } else if (ApkUtils.isAvailable(activityWeakReference.get(), "com.baidu.BaiduMap")) {
                // 百度地图
                Intent intent = new Intent();
                // Baidu gets lat before lng with coord_type gcj02, and src is the host app's
                // package name; %f also prints six decimals.
                intent.setData(Uri.parse(String.format(Locale.US, "baidumap://map/navi?coord_type=gcj02&location=%f,%f&src=" + activityWeakReference.get().getPackageName(), toLat, toLng)));
                LauncherHelper.from(activityWeakReference.get()).startActivity(intent);
            } else {
                // 去外部浏览器
                RouteHandle.handle(String.format(Locale.US, "http://uri.amap.com/navigation?from=%.6f,%.6f&to=%.6f,%.6f&mode=car", fromLng, fromLat, toLng, toLat));
            }

            return true;
        }

        if (url.startsWith("zkweb://event/xiaoju/setReferer")) { // 设置referer
            // Consumed with no action.
            return true;
        }

        // false passes unmatched URLs on.
        return false;
    }
}
