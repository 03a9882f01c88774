/*
 * Declares POST /bee-product/product/share/add as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-product/product/share/add")
public class Post_bee_product_product_share_add extends BaseZKApi {
}
