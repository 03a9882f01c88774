/*
 * Declares POST /bee-product/browse/delete as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-product/browse/delete")
public class Post_bee_product_browse_delete extends BaseZKApi {
}
