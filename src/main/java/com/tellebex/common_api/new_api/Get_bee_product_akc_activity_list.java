/*
 * Declares the GET for the product akc activity list path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-product/akc/activity/list")
public class Get_bee_product_akc_activity_list extends BaseZKApi {
}
