/*
 * Registers three providers from the app module, each keyed by the full name of the service
 * interface it implements. A lookup by that interface class finds the entry, and the path and
 * group inside each RouteMeta name the same provider by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alterix.youmi.AppLike;
import com.alterix.youmi.providers.ImplPreDataRequestProvider;
import com.alterix.youmi.providers.ImplShowTestEnterProvider;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tellebex.common_service.providers.IPreDataRequestProvider", RouteMeta.build(RouteType.PROVIDER, ImplPreDataRequestProvider.class, "/p_enter/pre_request", "p_enter", null, -1, Integer.MIN_VALUE));
    providers.put("com.tellebex.common_service.providers.IShowTestEnterProvider", RouteMeta.build(RouteType.PROVIDER, ImplShowTestEnterProvider.class, "/p_enter/show_test", "p_enter", null, -1, Integer.MIN_VALUE));
    // The IAppLikeProvider key is also written by the app_home and common_impl groups into the
    // same provider map. Whichever group loads last holds the key.
    providers.put("com.tellebex.common_service.providers.IAppLikeProvider", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_app/self", "app_like_app", null, -1, Integer.MIN_VALUE));
  }
}
