/*
 * Registers five providers from the app_home module, keyed by the full interface name each one
 * serves. Two entries share the ICommonEventProvider key, and IAppLikeProvider is also written by
 * other groups. Since Map.put replaces, a repeated key keeps only the value put last.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tellebex.app_home.AppLike;
import com.tellebex.app_home.providers.EventShareItemProvider;
import com.tellebex.app_home.providers.EventShareProvider;
import com.tellebex.app_home.providers.ShareMaterialProvider;
import com.tellebex.app_home.providers.ShareWebLinkProvider;

import java.util.Map;

public class ARouter$$Providers$$app_home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This ICommonEventProvider entry is replaced two lines below, within this same call.
    providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventShareProvider.class, "/event_share/jump", "event_share", null, -1, Integer.MIN_VALUE));
    providers.put("com.tellebex.common_service.providers.IShareMaterialProvider", RouteMeta.build(RouteType.PROVIDER, ShareMaterialProvider.class, "/p_home/share_material", "p_home", null, -1, Integer.MIN_VALUE));
    providers.put("com.tellebex.common_service.providers.IShareWebLinkProvider", RouteMeta.build(RouteType.PROVIDER, ShareWebLinkProvider.class, "/p_home/share_web_link", "p_home", null, -1, Integer.MIN_VALUE));
    // This is the same key as the EventShareProvider line. After this put, ICommonEventProvider
    // maps to EventShareItemProvider, the last value written in this method.
    providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventShareItemProvider.class, "/event_share_item/jump", "event_share_item", null, -1, Integer.MIN_VALUE));
    // The AppLike here is the app_home class. Its path and group differ from those of the app and
    // common_impl AppLike entries, but the interface key is the same.
    providers.put("com.tellebex.common_service.providers.IAppLikeProvider", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_app_home/self", "app_like_app_home", null, -1, Integer.MIN_VALUE));
  }
}
