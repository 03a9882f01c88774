/*
 * Declares the GET for the college categoryList path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-college/bs/categoryList")
public class Get_bee_college_bs_categoryList extends BaseZKApi {
}
