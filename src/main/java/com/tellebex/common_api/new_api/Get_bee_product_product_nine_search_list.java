/*
 * Declares the GET for the product-nine search list path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-product/product-nine/search/list")
public class Get_bee_product_product_nine_search_list extends BaseZKApi {
}
