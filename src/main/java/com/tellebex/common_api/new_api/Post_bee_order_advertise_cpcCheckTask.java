/*
 * Declares POST /bee-order/advertise/cpcCheckTask as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-order/advertise/cpcCheckTask")
public class Post_bee_order_advertise_cpcCheckTask extends BaseZKApi {
}
