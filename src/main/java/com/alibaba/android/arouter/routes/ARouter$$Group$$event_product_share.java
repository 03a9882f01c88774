/*
 * Adds the provider route /event_product_share/jump to the caller's route map. It targets
 * EventJumpShareProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventJumpShareProvider;

import java.util.Map;

public class ARouter$$Group$$event_product_share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_product_share/jump", RouteMeta.build(RouteType.PROVIDER, EventJumpShareProvider.class, "/event_product_share/jump", "event_product_share", null, -1, -2147483648));
  }
}
