/*
 * Registers the login module's three providers into the map passed to loadInto, each keyed by a
 * common_service interface name: user data under ILoginDataProvider, the module's AppLike under
 * IAppLikeProvider, and a logout event under ICommonEventProvider. Their groups, p_login,
 * app_like_app_login and event_logout, match the first path segments and are among the groups
 * ARouter$$Root$$module_login lists.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tellebex.module_login.AppLike;
import com.tellebex.module_login.providers.ImplLoginDataProvider;
import com.tellebex.module_login.providers.LogoutEventProvider;

import java.util.Map;

public class ARouter$$Providers$$module_login implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.tellebex.common_service.providers.ILoginDataProvider", RouteMeta.build(RouteType.PROVIDER, ImplLoginDataProvider.class, "/p_login/user_data", "p_login", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.IAppLikeProvider", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_app_login/self", "app_like_app_login", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, LogoutEventProvider.class, "/event_logout/jump", "event_logout", null, -1, -2147483648));
    }
}
