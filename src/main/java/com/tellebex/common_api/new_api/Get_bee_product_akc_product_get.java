/*
 * Declares the GET for the product akc product get path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-product/akc/product/get")
public class Get_bee_product_akc_product_get extends BaseZKApi {
}
