/*
 * Adds the provider route /app_like_app_login/self to the caller's route map. It points at the
 * AppLike class named by this file's import, and passes null because the route takes no
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_login.AppLike;

import java.util.Map;

public class ARouter$$Group$$app_like_app_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_like_app_login/self", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_app_login/self", "app_like_app_login", null, -1, -2147483648));
  }
}
