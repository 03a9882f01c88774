/*
 * Declares POST /bee-order/orderDataGather/getOrderDataGatherListSum as an empty BaseZKApi
 * subclass with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-order/orderDataGather/getOrderDataGatherListSum")
public class Post_bee_order_orderDataGather_getOrderDataGatherListSum extends BaseZKApi {
}
