/*
 * Declares POST /bee-order/orderDataGather/searchOrder as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-order/orderDataGather/searchOrder")
public class Post_bee_order_orderDataGather_searchOrder extends BaseZKApi {
}
