package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$module_login implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group names "app_like_app_login", "event_logout" and "p_login" match the groups set in
    // this module's provider entries.
    routes.put("app_like_app_login", ARouter$$Group$$app_like_app_login.class);
    routes.put("event_logout", ARouter$$Group$$event_logout.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("p_login", ARouter$$Group$$p_login.class);
  }
}
