/*
 * Registers the square_sub route group: loadInto fills the caller's atlas with one RouteMeta per
 * path, and all eight entries are activity routes. Each entry repeats its path, names the group,
 * gives an optional map from extra name to type code, and passes priority -1 and extras
 * Integer.MIN_VALUE, which are the route annotation's default values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alterix.module_square.module.category_wall.CategoryWallActivity;
import com.alterix.module_square.module.chosen_goods.ChoiceCategoryActivity;
import com.alterix.module_square.module.falsh_sale.FlashSaleIndexActivity;
import com.alterix.module_square.module.free99.Free99Activity;
import com.alterix.module_square.module.hot_top.HotTopIndexActivity;
import com.alterix.module_square.module.platforms.PlatformIndexActivity;
import com.alterix.module_square.module.platforms.activity_product.ActivityTypeProductActivity;
import com.alterix.module_square.module.tiktok.TiktokIndexActivity;
import com.alterix.module_square.module.wise_man.WiseManActivity;

import java.util.Map;

public class ARouter$$Group$$square_sub implements IRouteGroup {
  /**
   * Writes into the atlas and nothing else. Map.put replaces any entry already stored under the
   * same path. The group string is spelled out on every line and is not taken from the path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter maps hold each extra's name and its type code.
    atlas.put("/square_sub/category_activity_page", RouteMeta.build(RouteType.ACTIVITY, ActivityTypeProductActivity.class, "/square_sub/category_activity_page", "square_sub", new java.util.HashMap<String, Integer>(){{put("no_category", 0); put("source", 3); put("title", 8); put("activityType", 3); }}, -1, Integer.MIN_VALUE));
    // Type codes follow the library's TypeKind order, so 0 is boolean, 3 is int and 8 is String.
    // When the route is opened from a URI, its query values are converted to these types;
    // categoryName stays a String.
    atlas.put("/square_sub/category_wall", RouteMeta.build(RouteType.ACTIVITY, CategoryWallActivity.class, "/square_sub/category_wall", "square_sub", new java.util.HashMap<String, Integer>(){{put("categoryName", 8); }}, -1, Integer.MIN_VALUE));
    // source and type are read as int and title as String. With a URI such as ?type=2, the value 2
    // is put as an int extra, not as text.
    atlas.put("/square_sub/choice_category", RouteMeta.build(RouteType.ACTIVITY, ChoiceCategoryActivity.class, "/square_sub/choice_category", "square_sub", new java.util.HashMap<String, Integer>(){{put("source", 3); put("type", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // A null map declares no extras, so query values in a URI for this route get no typed
    // conversion.
    atlas.put("/square_sub/flash_sale", RouteMeta.build(RouteType.ACTIVITY, FlashSaleIndexActivity.class, "/square_sub/flash_sale", "square_sub", null, -1, Integer.MIN_VALUE));
    atlas.put("/square_sub/free_shipping_99", RouteMeta.build(RouteType.ACTIVITY, Free99Activity.class, "/square_sub/free_shipping_99", "square_sub", null, -1, Integer.MIN_VALUE));
    atlas.put("/square_sub/hot_top", RouteMeta.build(RouteType.ACTIVITY, HotTopIndexActivity.class, "/square_sub/hot_top", "square_sub", null, -1, Integer.MIN_VALUE));
    // Declares only source, as int. The same name is also int in category_activity_page and
    // choice_category.
    atlas.put("/square_sub/platform_page", RouteMeta.build(RouteType.ACTIVITY, PlatformIndexActivity.class, "/square_sub/platform_page", "square_sub", new java.util.HashMap<String, Integer>(){{put("source", 3); }}, -1, Integer.MIN_VALUE));
    // Code 9 is the Serializable kind, so commodityVo is meant to be passed as an object extra,
    // not as a string.
    atlas.put("/square_sub/tiktok", RouteMeta.build(RouteType.ACTIVITY, TiktokIndexActivity.class, "/square_sub/tiktok", "square_sub", new java.util.HashMap<String, Integer>(){{put("commodityVo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/square_sub/wise_article", RouteMeta.build(RouteType.ACTIVITY, WiseManActivity.class, "/square_sub/wise_article", "square_sub", null, -1, Integer.MIN_VALUE));
  }
}
