/*
 * Declares POST /bee-order/advertise/saveCpm as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-order/advertise/saveCpm")
public class Post_bee_order_advertise_saveCpm extends BaseZKApi {
}
