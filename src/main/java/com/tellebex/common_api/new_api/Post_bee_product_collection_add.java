/*
 * Declares POST /bee-product/collection/add as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-product/collection/add")
public class Post_bee_product_collection_add extends BaseZKApi {
}
