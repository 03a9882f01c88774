/*
 * Declares the bee-order orderList POST endpoint as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-order/akc/orderList")
public class Post_bee_order_akc_orderList extends BaseZKApi {
}
