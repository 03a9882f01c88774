/*
 * Runs the common module's start-up when the application is created. It wires app-wide hooks into
 * shared singletons: log level, MMKV storage, network config, the request-loading dialog,
 * analytics tracking, top-activity tracking and image URL rewriting. Requests, tracked events and
 * image loads that rely on these hooks need this to have run first. init does nothing, and all the
 * work happens in onCreate.
 */
package com.tellebex.common_impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.tellebex.app_like.RealApplication;
import com.tellebex.common_api.NetConfig;
import com.tellebex.common_impl.providers.impls.TopActivityLifecycleCallback;
import com.tellebex.common_module.config.CommonModuleInit;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

import tellebex.common.api_client_lib.loading.RequestLoading;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;
import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.ui_lib.loading.LoadingDialog;

@Route(path = "/app_like_common_impl/self")
public class AppLike implements AppLikeInterface, IAppLikeProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCreate(Application application) {
        PLog.setDebug(RealApplication.DEBUG);
        // MMKV must be initialized before any MMKV instance is opened, so it runs ahead of the
        // later setup steps.
        MMKV.initialize(application);

        CommonModuleInit.initUnnecessary(application);

        // Network log messages go to PLog under the "http" tag. The third argument is the inverse
        // of the debug flag.
        NetConfig.initConfig(message -> PLog.d("http", message), RealApplication.API_MODE, !RealApplication.DEBUG);

        // 配置接口请求时 的loading
        RequestLoadingManager.setRequestLoading(new RequestLoading() {
            @Override
            public void showLoading(Activity activity) {
                LoadingDialog.showLoading(activity);
            }

            @Override
            public void dismissLoading() {
                LoadingDialog.dismissLoading();
            }
        });

        TrackSensorsUtils.getInstance().setTrackFunc((eventName, data) -> {
            // An event with no data or an empty map is sent by name only. Otherwise the map is
            // sent along as the event's attributes.
            if (data == null || data.getMap().isEmpty()) {
                MobclickAgent.onEvent(application, eventName);
                PLog.e("MobclickAgent", eventName);
            } else {
                MobclickAgent.onEventObject(application, eventName, data.getMap());
                PLog.e("MobclickAgent", eventName);
            }
        });

        // app栈管理 监听顶部activity
        application.registerActivityLifecycleCallbacks(new TopActivityLifecycleCallback());

        // URLs on the .aliyuncs.com host get a webp format parameter unless they already carry
        // x-oss-process or end in .gif. For example, ".../a.png" becomes
        // ".../a.png?x-oss-process=image/format,webp". Null URLs and other hosts pass through
        // unchanged.
        ImageLoader.getInstance().setUrlMontage((imageView, url) -> {
            if (url == null) {
                return url;
            }
            if (url.contains(".aliyuncs.com")) {
                if (!url.contains("x-oss-process") && !url.endsWith(".gif")) {
                    // 阿里云oss地址 添加处理 全部转webp
                    return url + "?x-oss-process=image/format,webp";
                } else {
                    return url;
                }
            }
            return url;
        });
    }

    @Override
    public AppLikeInterface getAppLike() {
        return this;
    }
}
