/*
 * Puts the provider route /event_jd/jump into the caller's route map. It targets
 * EventJumpJDDetailProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventJumpJDDetailProvider;

import java.util.Map;

public class ARouter$$Group$$event_jd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_jd/jump", RouteMeta.build(RouteType.PROVIDER, EventJumpJDDetailProvider.class, "/event_jd/jump", "event_jd", null, -1, -2147483648));
  }
}
