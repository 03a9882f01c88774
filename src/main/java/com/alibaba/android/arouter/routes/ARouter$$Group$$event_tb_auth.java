/*
 * Registers the provider route /event_tb_auth/jump in the caller's route map. It targets
 * EventTbAuthProvider and passes null because this route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventTbAuthProvider;

import java.util.Map;

public class ARouter$$Group$$event_tb_auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_tb_auth/jump", RouteMeta.build(RouteType.PROVIDER, EventTbAuthProvider.class, "/event_tb_auth/jump", "event_tb_auth", null, -1, -2147483648));
  }
}
