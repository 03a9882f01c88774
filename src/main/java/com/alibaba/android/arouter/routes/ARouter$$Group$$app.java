/*
 * Registers the three activity routes of the "app" group into the route map the caller passes in,
 * keyed by path. Each entry gives the target activity, the path, the group, a table of parameter
 * names to type codes, and the trailing values -1 and -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.web.X0WebViewActivity;
import com.tellebex.app_home.web.X5WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/home_page", RouteMeta.build(RouteType.ACTIVITY, HomePageActivity.class, "/app/home_page", "app", new HashMap<String, Integer>() {{put("subIndex", 3); put("tab", 8); }}, -1, -2147483648));
    // Both web view routes declare the same parameters, title and url, each with code 8, so a
    // caller can switch between these two paths without changing the extras it sends.
    atlas.put("/app/webview", RouteMeta.build(RouteType.ACTIVITY, X5WebViewActivity.class, "/app/webview", "app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/app/webview0", RouteMeta.build(RouteType.ACTIVITY, X0WebViewActivity.class, "/app/webview0", "app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
