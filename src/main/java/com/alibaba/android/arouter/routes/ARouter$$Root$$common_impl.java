package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$common_impl implements IRouteRoot {
  /**
   * The map receives three groups. The key "wx_miniProgram" is case sensitive, so it must match
   * exactly the group name used in paths.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app_like_common_impl", ARouter$$Group$$app_like_common_impl.class);
    routes.put("p_common", ARouter$$Group$$p_common.class);
    routes.put("wx_miniProgram", ARouter$$Group$$wx_miniProgram.class);
  }
}
