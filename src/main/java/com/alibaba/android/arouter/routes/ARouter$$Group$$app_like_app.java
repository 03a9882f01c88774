/*
 * Adds one provider route, /app_like_app/self, to the caller's route map. It targets the AppLike
 * class picked by this file's import, and passes null because the route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alterix.youmi.AppLike;

import java.util.Map;

public class ARouter$$Group$$app_like_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_like_app/self", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_app/self", "app_like_app", null, -1, -2147483648));
  }
}
