package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$app_home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Group names must match the group part of route paths. A name spelled differently here
    // resolves to no group.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("app_like_app_home", ARouter$$Group$$app_like_app_home.class);
    routes.put("event_share", ARouter$$Group$$event_share.class);
    routes.put("event_share_item", ARouter$$Group$$event_share_item.class);
    routes.put("p_home", ARouter$$Group$$p_home.class);
  }
}
