/*
 * Adds one provider route, /event_logout/jump, to the caller's route map. It targets
 * LogoutEventProvider, and its parameter table is null because the route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_login.providers.LogoutEventProvider;

import java.util.Map;

public class ARouter$$Group$$event_logout implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_logout/jump", RouteMeta.build(RouteType.PROVIDER, LogoutEventProvider.class, "/event_logout/jump", "event_logout", null, -1, -2147483648));
  }
}
