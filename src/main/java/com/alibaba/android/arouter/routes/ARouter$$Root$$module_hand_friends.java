package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * A utility class to help you find a target class.
 *
 * Do NOT modify this class ! ! !
 */
public class ARouter$$Root$$module_hand_friends implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only one group is added here. Any other loader that uses the same "hand_friends" key
    // replaces this entry.
    routes.put("hand_friends", ARouter$$Group$$hand_friends.class);
  }
}
