package com.tellebex.app_home.web.interceptors;

import androidx.annotation.NonNull;

import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_service.utils.RouteHandle;

/**
 * 内部 schema 协议拦截类；交由路由进行页面跳转
 */
public class ZkAppSchemeInterceptor implements Interceptor {

    public ZkAppSchemeInterceptor() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        if (url.startsWith("ymapp://")) {
            if (!RouteHandle.handle(url)) {
                PLog.w("Scheme", "error:" + url);
            }
            // Returns true even when routing fails and only a warning is logged, so the web view
            // never tries to load the custom scheme itself.
            return true;
        }
        return false;
    }
}
