package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$module_self_support implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // "event_pay" is the group shared by both pay provider entries of this module.
    routes.put("event_pay", ARouter$$Group$$event_pay.class);
    routes.put("self_support", ARouter$$Group$$self_support.class);
  }
}
