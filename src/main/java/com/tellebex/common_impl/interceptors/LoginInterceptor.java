/*
 * Gates ARouter navigation on login state. When the user is logged out, targets that need login
 * (listed paths, or URIs carrying app_login=1) are redirected to the login page, with the original
 * target passed as the "action" string. Opening the login page while already logged in is blocked.
 * Every branch ends in exactly one onInterrupt or onContinue call, which the interceptor chain
 * needs in order to finish.
 */
package com.tellebex.common_impl.interceptors;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.RouteName;

import java.util.Set;

/**
 * path主要判断登录
 * uri主要处理从url跳转来的
 * 1、判断登录
 * 2、http://xxxx.example/newxxxx.html?app_login=1
 * 以上两种情况都需要判断登录或者没有登录跳转登陆
 */
@Interceptor(name = "login", priority = 0)
public class LoginInterceptor implements IInterceptor {

	@Override
	public void init(Context context) {
	}

	@Override
	public void process(Postcard postcard, InterceptorCallback callback) {
		Uri uri = postcard.getUri();
		// 必须登录的路由
        boolean loginPath = RouteName.sNeedLoginPaths.contains(postcard.getPath());
        // 外部访问内部页面 需要登录才可以访问的情况
        loginPath = loginPath || (uri != null && "1".equals(uri.getQueryParameter("app_login")));
        // 特殊情况
        if ("/login/page".equals(postcard.getPath()) && UserUtils.isLogin()) {
            // 已经登录的情况不能直接跳转登录页面！！！！
            PLog.e("LoginInterceptor", "已经登录的情况不能直接跳转登录页面！！！！");
            // Interrupting without navigating anywhere else leaves the user on the current page.
            callback.onInterrupt(null);
        } else if ((!UserUtils.isLogin() && loginPath)) {
            if (postcard.getUri() != null) {
                // The original URI is passed with "app_login" renamed to "xxx3", so the saved
                // target no longer asks for a login check.
                ARouter.getInstance().build("/login/page").withString("action", postcard.getUri().toString().replace("app_login", "xxx3")).navigation();
            } else {
                Bundle bundle = postcard.getExtras();
                // With no URI, the target is rebuilt from the path and the extras, skipping
                // app_login. For example, path "/order/detail" with extra id=5 gives
                // "/order/detail?id=5&".
                StringBuilder url = new StringBuilder();
                url.append(postcard.getPath());
                if (bundle != null) {
                    url.append("?");
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        if (!"app_login".equals(key)) {
                            url.append(key).append("=").append(bundle.get(key)).append("&");
                        }
                    }
                }
                ARouter.getInstance().build("/login/page").withString("action", url.toString()).navigation();
            }
            // 中断路由
            callback.onInterrupt(null);
        } else {
            // 执行下一步
            callback.onContinue(postcard);
        }
	}
}
