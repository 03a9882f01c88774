/*
 * Registers the provider route /event_share/jump in the given route map. It targets
 * EventShareProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.app_home.providers.EventShareProvider;

import java.util.Map;

public class ARouter$$Group$$event_share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_share/jump", RouteMeta.build(RouteType.PROVIDER, EventShareProvider.class, "/event_share/jump", "event_share", null, -1, -2147483648));
  }
}
