/*
 * Declares the GET for the index data path on BaseZKApi's host, with the library's Cache
 * annotation set to true.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Cache;
import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-product/index/data")
@Cache(true)
public class Get_bee_product_index_data extends BaseZKApi {
}
