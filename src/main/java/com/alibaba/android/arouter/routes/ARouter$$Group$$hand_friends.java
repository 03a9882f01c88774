/*
 * Registers the two routes of the "hand_friends" group in the caller's route map: an activity at
 * /hand_friends/home and a fragment at /hand_friends/index_fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_hand_friends.module.hand_friends.HandFriendsActivity;
import com.tellebex.module_hand_friends.module.hand_friends.HandFriendsFragment;

import java.util.Map;

public class ARouter$$Group$$hand_friends implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hand_friends/home", RouteMeta.build(RouteType.ACTIVITY, HandFriendsActivity.class, "/hand_friends/home", "hand_friends", null, -1, -2147483648));
    // The fragment route is built with RouteType.FRAGMENT, so callers of this path receive a
    // fragment class rather than an activity to start.
    atlas.put("/hand_friends/index_fragment", RouteMeta.build(RouteType.FRAGMENT, HandFriendsFragment.class, "/hand_friends/index_fragment", "hand_friends", null, -1, -2147483648));
  }
}
