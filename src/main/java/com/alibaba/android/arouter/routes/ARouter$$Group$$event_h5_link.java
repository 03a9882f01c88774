/*
 * Registers one provider route, /event_h5_link/jump, in the given route map. It targets
 * EventJumpH5DetailProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventJumpH5DetailProvider;

import java.util.Map;

public class ARouter$$Group$$event_h5_link implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_h5_link/jump", RouteMeta.build(RouteType.PROVIDER, EventJumpH5DetailProvider.class, "/event_h5_link/jump", "event_h5_link", null, -1, -2147483648));
  }
}
