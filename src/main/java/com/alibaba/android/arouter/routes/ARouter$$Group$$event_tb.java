/*
 * Puts the provider route /event_tb/jump into the caller's route map. It targets
 * EventJumpTBDetailProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventJumpTBDetailProvider;

import java.util.Map;

public class ARouter$$Group$$event_tb implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_tb/jump", RouteMeta.build(RouteType.PROVIDER, EventJumpTBDetailProvider.class, "/event_tb/jump", "event_tb", null, -1, -2147483648));
  }
}
