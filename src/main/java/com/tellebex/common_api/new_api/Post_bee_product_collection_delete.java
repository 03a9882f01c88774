/*
 * Declares POST /bee-product/collection/delete as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-product/collection/delete")
public class Post_bee_product_collection_delete extends BaseZKApi {
}
