/*
 * Declares POST /bee-product/product/image/save as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-product/product/image/save")
public class Post_bee_product_product_image_save extends BaseZKApi {
}
