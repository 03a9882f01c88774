package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$module_task implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // "p_task" is the group of the AdNativeProvider entry, while "task" has no provider entry
    // here.
    routes.put("p_task", ARouter$$Group$$p_task.class);
    routes.put("task", ARouter$$Group$$task.class);
  }
}
