package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$app implements IRouteRoot {
  /**
   * Maps each group name to its group class. A group name that is already present in the map is
   * replaced by this module's class.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app_like_app", ARouter$$Group$$app_like_app.class);
    routes.put("p_enter", ARouter$$Group$$p_enter.class);
  }
}
