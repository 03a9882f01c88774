/*
 * Adds the single provider route /event/buy to the caller's route map, targeting EventBuyProvider
 * with no parameter table and the trailing values -1 and -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventBuyProvider;

import java.util.Map;

public class ARouter$$Group$$event implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event/buy", RouteMeta.build(RouteType.PROVIDER, EventBuyProvider.class, "/event/buy", "event", null, -1, -2147483648));
  }
}
