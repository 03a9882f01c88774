/*
 * Registers the task group: three activity routes and one fragment route, each stored in the
 * caller's atlas under its own path. Declared extras map to library type codes, where 8 is String
 * and 9 is Serializable.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_task.TaskIndexFragment;
import com.tellebex.module_task.module.task_detail.AppTaskDetailActivity;
import com.tellebex.module_task.module.task_detail.AppTaskStepActivity;
import com.tellebex.module_task.web.ShareAdWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter maps hold each extra's name and its type code.
    atlas.put("/task/detail", RouteMeta.build(RouteType.ACTIVITY, AppTaskDetailActivity.class, "/task/detail", "task", new java.util.HashMap<String, Integer>(){{put("advertiseVo", 9); }}, -1, Integer.MIN_VALUE));
    // FRAGMENT type: navigating to this path returns a new fragment instance instead of starting
    // an activity.
    atlas.put("/task/index_fragment", RouteMeta.build(RouteType.FRAGMENT, TaskIndexFragment.class, "/task/index_fragment", "task", null, -1, Integer.MIN_VALUE));
    // All seven extras use code 8, String. This includes advertiseId, which /task/step also
    // declares as String, so both screens read it the same way.
    atlas.put("/task/share_webview", RouteMeta.build(RouteType.ACTIVITY, ShareAdWebViewActivity.class, "/task/share_webview", "task", new java.util.HashMap<String, Integer>(){{put("share_title", 8); put("share_url", 8); put("share_message", 8); put("title", 8); put("share_thumb", 8); put("advertiseId", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // stepSet uses code 9, a Serializable object, so it cannot come from a URI query as plain
    // text.
    atlas.put("/task/step", RouteMeta.build(RouteType.ACTIVITY, AppTaskStepActivity.class, "/task/step", "task", new java.util.HashMap<String, Integer>(){{put("stepSet", 9); put("advertiseId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
