/*
 * Adds one provider route, /event_share_item/jump, to the caller's route map. It targets
 * EventShareItemProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.app_home.providers.EventShareItemProvider;

import java.util.Map;

public class ARouter$$Group$$event_share_item implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_share_item/jump", RouteMeta.build(RouteType.PROVIDER, EventShareItemProvider.class, "/event_share_item/jump", "event_share_item", null, -1, -2147483648));
  }
}
