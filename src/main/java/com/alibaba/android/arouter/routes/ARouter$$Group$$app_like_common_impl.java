/*
 * Puts one provider route, /app_like_common_impl/self, into the given route map. Its AppLike
 * target is resolved through this file's own import, and null is passed because the route declares
 * no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.common_impl.AppLike;

import java.util.Map;

public class ARouter$$Group$$app_like_common_impl implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_like_common_impl/self", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_common_impl/self", "app_like_common_impl", null, -1, -2147483648));
  }
}
