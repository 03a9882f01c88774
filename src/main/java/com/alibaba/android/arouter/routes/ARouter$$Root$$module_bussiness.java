/*
 * Maps each of the business module's group names to the class that loads that group's routes, so a
 * route's group class can be found from the first segment of its path. Nine of the ten group names
 * are the groups of the provider entries in ARouter$$Providers$$module_bussiness.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$module_bussiness implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app_like_home", ARouter$$Group$$app_like_home.class);
    // bussiness is the one group here that no provider entry in
    // ARouter$$Providers$$module_bussiness uses.
    routes.put("bussiness", ARouter$$Group$$bussiness.class);
    routes.put("event", ARouter$$Group$$event.class);
    routes.put("event_h5_link", ARouter$$Group$$event_h5_link.class);
    routes.put("event_jd", ARouter$$Group$$event_jd.class);
    routes.put("event_product_share", ARouter$$Group$$event_product_share.class);
    routes.put("event_tb", ARouter$$Group$$event_tb.class);
    routes.put("event_tb_auth", ARouter$$Group$$event_tb_auth.class);
    routes.put("p_bussiness", ARouter$$Group$$p_bussiness.class);
    routes.put("tb_h5", ARouter$$Group$$tb_h5.class);
  }
}
