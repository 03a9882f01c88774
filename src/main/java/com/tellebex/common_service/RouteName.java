/*
 * Holds the route paths that need a signed-in user, grouped by feature. A path that is not in the
 * set opens without a login check, so a new screen that needs a user must be added here, spelled
 * exactly like its route.
 */
package com.tellebex.common_service;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Route paths whose screens need a logged-in user; LoginInterceptor sends others to /login/page. */
public class RouteName {

    /**
     * Lookup is an exact string match with no prefix handling, so "/order/index/" or "/task" would
     * not require login. A HashSet makes each check a single hash lookup.
     */
    public static final Set<String> sNeedLoginPaths = new HashSet<>(Arrays.asList(
            // account, money, team and settings (the "my" tab is login-only)
            "/user/setting",
            "/user/change_mobile",
            "/user/upload_wechat_image",
            "/user/my_authentication",
            "/user/invite",
            "/user/service",
            "/user/my_team",
            "/user/my_fans",
            "/user/import_contacts",
            "/user/income_detail",
            "/user/my_capital_detail",
            "/user/my_exchange_detail",
            "/user/my_withdraw",
            "/user/my_zk_withdraw",
            "/user/my_withdraw_detail",
            "/user/my_withdraw_result",
            "/user/alipay_robot",
            // my orders
            "/order/index",
            "/order/search",
            "/order/find",
            "/order/find_list",
            "/order/result_set",
            "/order/status_order_list",
            "/oil/order_detail",
            // self-support buying: addresses, order, tracking
            "/self_support/address_list",
            "/self_support/address_add",
            "/self_support/order_create",
            "/self_support/order_detail",
            "/self_support/logistics_detail",
            // my collections, browse history and share posters carrying my invite code
            "/bussiness/user_collect",
            "/bussiness/user_foot_mark",
            "/bussiness/product_foot_mark",
            "/bussiness/product_share",
            "/bussiness/free_share_pic",
            // my messages
            "/message/index_page",
            "/message/list_page",
            // tasks the user joins and submits
            "/task/detail",
            "/task/step",
            // college (its home tab is login-only)
            "/college/home",
            "/college/course_detail"
    ));
}
