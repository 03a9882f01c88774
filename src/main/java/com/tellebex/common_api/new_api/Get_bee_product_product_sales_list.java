/*
 * Declares the GET for the product sales list path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-product/product/sales/list")
public class Get_bee_product_product_sales_list extends BaseZKApi {
}
