/*
 * Declares the bee-order confirmOrder POST endpoint as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-order/akc/confirmOrder")
public class Post_bee_order_akc_confirmOrder extends BaseZKApi {
}
