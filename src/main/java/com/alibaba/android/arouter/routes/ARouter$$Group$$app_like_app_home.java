/*
 * Registers a single provider route, /app_like_app_home/self, in the given route map. AppLike here
 * is the class from this file's import, which is not the class behind the other AppLike groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.app_home.AppLike;

import java.util.Map;

public class ARouter$$Group$$app_like_app_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_like_app_home/self", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_app_home/self", "app_like_app_home", null, -1, -2147483648));
  }
}
