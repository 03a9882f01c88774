/*
 * Registers the provider route /app_like_home/self in the caller's route map. The AppLike target
 * comes from this file's import, and null is passed because the route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.AppLike;

import java.util.Map;

public class ARouter$$Group$$app_like_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_like_home/self", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_home/self", "app_like_home", null, -1, -2147483648));
  }
}
