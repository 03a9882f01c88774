/*
 * Fills the caller's route map with eleven activity routes of the "bussiness" group, one put per
 * path. Each map key equals the path argument, and the group argument equals the path's first
 * segment. Each parameter table names the values a route declares and gives each a type code,
 * while null tables declare none. Every call builds new parameter maps, and calling again only
 * overwrites the same keys with equal entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.module.product_detail.ProductCommentActivity;
import com.tellebex.module_bussiness.module.product_detail.ProductDetailActivity;
import com.tellebex.module_bussiness.module.product_detail.ProductDetailFootMarkActivity;
import com.tellebex.module_bussiness.module.product_detail.free_share.FreeShareEmptyActivity;
import com.tellebex.module_bussiness.module.search.SearchKeyWordInputActivity;
import com.tellebex.module_bussiness.module.search.SearchResultActivity;
import com.tellebex.module_bussiness.module.share.ChangeQrCodeActivity;
import com.tellebex.module_bussiness.module.share.ShareProductActivity;
import com.tellebex.module_bussiness.module.super_classification.SuperClassificationActivity;
import com.tellebex.module_bussiness.module.user_collect.UserCollectActivity;
import com.tellebex.module_bussiness.module.user_foot_mark.UserFootMarkActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bussiness implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // selectImage and detailBean have different codes, 8 and 9, so they are declared as different
    // types. detailBean keeps code 9 on the free_share_pic route below as well.
    atlas.put("/bussiness/change_share_image", RouteMeta.build(RouteType.ACTIVITY, ChangeQrCodeActivity.class, "/bussiness/change_share_image", "bussiness", new HashMap<String, Integer>() {{put("selectImage", 8); put("detailBean", 9); }}, -1, -2147483648));
    atlas.put("/bussiness/free_share_pic", RouteMeta.build(RouteType.ACTIVITY, FreeShareEmptyActivity.class, "/bussiness/free_share_pic", "bussiness", new HashMap<String, Integer>() {{put("detailBean", 9); }}, -1, -2147483648));
    atlas.put("/bussiness/product_comment", RouteMeta.build(RouteType.ACTIVITY, ProductCommentActivity.class, "/bussiness/product_comment", "bussiness", new HashMap<String, Integer>() {{put("itemId", 8); put("source", 3); }}, -1, -2147483648));
    // This route declares the most parameters, six in all. itemId and sellerCode share code 8,
    // fromType and source share 3, startTime has 4 and remind has 0.
    atlas.put("/bussiness/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/bussiness/product_detail", "bussiness", new HashMap<String, Integer>() {{put("itemId", 8); put("sellerCode", 8); put("fromType", 3); put("startTime", 4); put("source", 3); put("remind", 0); }}, -1, -2147483648));
    // Null here means no parameter table at all, as opposed to an empty map. The user_collect and
    // user_foot_mark routes below are registered the same way.
    atlas.put("/bussiness/product_foot_mark", RouteMeta.build(RouteType.ACTIVITY, ProductDetailFootMarkActivity.class, "/bussiness/product_foot_mark", "bussiness", null, -1, -2147483648));
    atlas.put("/bussiness/product_share", RouteMeta.build(RouteType.ACTIVITY, ShareProductActivity.class, "/bussiness/product_share", "bussiness", new HashMap<String, Integer>() {{put("itemId", 8); put("source", 3); }}, -1, -2147483648));
    atlas.put("/bussiness/search_input", RouteMeta.build(RouteType.ACTIVITY, SearchKeyWordInputActivity.class, "/bussiness/search_input", "bussiness", new HashMap<String, Integer>() {{put("source", 3); put("keyword", 8); }}, -1, -2147483648));
    // This route repeats search_input's source (code 3) and keyword (code 8). It adds searchBrand
    // with code 0, the same code as remind on the product detail route.
    atlas.put("/bussiness/search_result", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/bussiness/search_result", "bussiness", new HashMap<String, Integer>() {{put("source", 3); put("keyword", 8); put("searchBrand", 0); }}, -1, -2147483648));
    atlas.put("/bussiness/super_classification", RouteMeta.build(RouteType.ACTIVITY, SuperClassificationActivity.class, "/bussiness/super_classification", "bussiness", new HashMap<String, Integer>() {{put("categoryId", 8); }}, -1, -2147483648));
    atlas.put("/bussiness/user_collect", RouteMeta.build(RouteType.ACTIVITY, UserCollectActivity.class, "/bussiness/user_collect", "bussiness", null, -1, -2147483648));
    atlas.put("/bussiness/user_foot_mark", RouteMeta.build(RouteType.ACTIVITY, UserFootMarkActivity.class, "/bussiness/user_foot_mark", "bussiness", null, -1, -2147483648));
  }
}
