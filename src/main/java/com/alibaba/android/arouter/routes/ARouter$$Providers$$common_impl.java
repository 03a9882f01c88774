/*
 * Registers eight providers from the common_impl module, each keyed by the full name of its
 * service interface. Two keys are written twice in this method: ICommonEventProvider and
 * IRouteHandleProvider. Because put replaces, each keeps only its last value. ICommonEventProvider
 * and IAppLikeProvider are also written by other provider groups into the same map, so which class
 * holds them depends on group load order, which nothing here sets.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tellebex.common_impl.AppLike;
import com.tellebex.common_impl.providers.EventMiniProgramJumpProvider;
import com.tellebex.common_impl.providers.EventMiniProgramShareProvider;
import com.tellebex.common_impl.providers.ImplDefaultRouteHandleProvider;
import com.tellebex.common_impl.providers.ImplLogProvider;
import com.tellebex.common_impl.providers.ImplNetDataProvider;
import com.tellebex.common_impl.providers.ImplTopActivityProvider;
import com.tellebex.common_impl.providers.ImplURLRouteHandleProvider;

import java.util.Map;

public class ARouter$$Providers$$common_impl implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The next put uses the same key, so within this method EventMiniProgramJumpProvider is
    // replaced by EventMiniProgramShareProvider.
    providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventMiniProgramJumpProvider.class, "/wx_miniProgram/jump", "wx_miniProgram", null, -1, Integer.MIN_VALUE));
    providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventMiniProgramShareProvider.class, "/wx_miniProgram/share", "wx_miniProgram", null, -1, Integer.MIN_VALUE));
    // IRouteHandleProvider is written again lower down with ImplURLRouteHandleProvider, which
    // replaces this default handler under the interface key.
    providers.put("com.tellebex.common_service.providers.IRouteHandleProvider", RouteMeta.build(RouteType.PROVIDER, ImplDefaultRouteHandleProvider.class, "/p_common/default_route_handle", "p_common", null, -1, Integer.MIN_VALUE));
    // ILogProvider, INetDataProvider and ITopActivityProvider each appear once in the shown
    // groups, so their lookups by interface resolve to these classes.
    providers.put("com.tellebex.common_service.providers.ILogProvider", RouteMeta.build(RouteType.PROVIDER, ImplLogProvider.class, "/p_common/log", "p_common", null, -1, Integer.MIN_VALUE));
    providers.put("com.tellebex.common_service.providers.INetDataProvider", RouteMeta.build(RouteType.PROVIDER, ImplNetDataProvider.class, "/p_common/net_data", "p_common", null, -1, Integer.MIN_VALUE));
    providers.put("com.tellebex.common_service.providers.ITopActivityProvider", RouteMeta.build(RouteType.PROVIDER, ImplTopActivityProvider.class, "/p_common/top_activity", "p_common", null, -1, Integer.MIN_VALUE));
    // This is the second IRouteHandleProvider put. As the later one, it is the value left under
    // that key when this method returns.
    providers.put("com.tellebex.common_service.providers.IRouteHandleProvider", RouteMeta.build(RouteType.PROVIDER, ImplURLRouteHandleProvider.class, "/p_common/url_route_handle", "p_common", null, -1, Integer.MIN_VALUE));
    // This is the common_impl AppLike. It shares the IAppLikeProvider key with the app and
    // app_home groups, so only one of the three survives in the shared map.
    providers.put("com.tellebex.common_service.providers.IAppLikeProvider", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_common_impl/self", "app_like_common_impl", null, -1, Integer.MIN_VALUE));
  }
}
