/*
 * Opens web URLs in the in-app web view. Before that, it checks query flags that send the user to
 * login or to an auth step first.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.IRouteHandleProvider;
import com.tellebex.common_service.utils.RouteHandle;

/**
 * url 处理路由
 * url地址 统一跳转到app内置的浏览器
 */
@Route(path = "/p_common/url_route_handle")
public class ImplURLRouteHandleProvider implements IRouteHandleProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean handle(String url) {
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        if (CheckUtils.checkUrl(url)) {
            Uri uri = Uri.parse(URLUtils.decode(url));
            if (!UserUtils.isLogin() && "1".equals(uri.getQueryParameter("app_login"))) {
                // A logged-out user goes to the login page with the encoded URL as the action.
                // app_login is renamed to xxx1 so the URL no longer asks for login.
                ARouter.getInstance().build("/login/page").withString("action", URLUtils.encode(url).replace("app_login", "xxx1")).navigation();
                return true;
            }
            if ("1".equals(uri.getQueryParameter("app_tb_auth"))) {
                // app_tb_auth=1 sends the URL to the auth route instead of the web view, with that
                // parameter renamed to xxx2.
                RouteHandle.handle("/event_tb_auth/jump" + "?action=" + URLUtils.encode(url.replace("app_tb_auth", "xxx2")));
                return true;
            }
            if (URLUtils.decode(url).startsWith("http://nothing")) {
                return true;
            }
            ARouter.getInstance().build(Uri.parse("/app/webview" + "?url=" + URLUtils.encode(url))).navigation();
            return true;
        }
        return false;
    }
}
