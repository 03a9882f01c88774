/*
 * Registers the five routes of the "college" group into the caller's route map. Four of them
 * target activities and one targets a fragment. Each key repeats the path argument, and routes
 * without parameters pass null instead of a table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alterix.module_college.CollegeFragment;
import com.alterix.module_college.CollegeListActivity;
import com.alterix.module_college.CollegeRecommendAllActivity;
import com.alterix.module_college.CommunityCollegeActivity;
import com.alterix.module_college.CourseDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$college implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/college/course_detail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/college/course_detail", "college", new HashMap<String, Integer>() {{put("articleId", 8); }}, -1, -2147483648));
    atlas.put("/college/home", RouteMeta.build(RouteType.ACTIVITY, CommunityCollegeActivity.class, "/college/home", "college", null, -1, -2147483648));
    // This is the only route in the group built with RouteType.FRAGMENT, so its target is a
    // fragment class rather than an activity.
    atlas.put("/college/index_fragment", RouteMeta.build(RouteType.FRAGMENT, CollegeFragment.class, "/college/index_fragment", "college", null, -1, -2147483648));
    atlas.put("/college/list", RouteMeta.build(RouteType.ACTIVITY, CollegeListActivity.class, "/college/list", "college", new HashMap<String, Integer>() {{put("title", 8); put("parentId", 8); }}, -1, -2147483648));
    // This route declares four parameters: articleType has code 3, while iconId, sectionId and
    // title share code 8.
    atlas.put("/college/recommend_list", RouteMeta.build(RouteType.ACTIVITY, CollegeRecommendAllActivity.class, "/college/recommend_list", "college", new HashMap<String, Integer>() {{put("iconId", 8); put("articleType", 3); put("sectionId", 8); put("title", 8); }}, -1, -2147483648));
  }
}
