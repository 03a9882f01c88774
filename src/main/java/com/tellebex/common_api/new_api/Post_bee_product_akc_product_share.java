/*
 * Declares the bee-product product share POST endpoint as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-product/akc/product/share")
public class Post_bee_product_akc_product_share extends BaseZKApi {
}
