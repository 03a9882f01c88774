/*
 * Declares POST /bee-push/flashsale/saveFlashSale as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-push/flashsale/saveFlashSale")
public class Post_bee_push_flashsale_saveFlashSale extends BaseZKApi {
}
