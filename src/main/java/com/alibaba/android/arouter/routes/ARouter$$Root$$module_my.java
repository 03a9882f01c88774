package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$module_my implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // "event_withdraw_exchange" matches the group of the provider entry registered by this module.
    routes.put("event_withdraw_exchange", ARouter$$Group$$event_withdraw_exchange.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
