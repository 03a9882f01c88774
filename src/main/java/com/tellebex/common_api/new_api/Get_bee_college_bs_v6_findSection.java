/*
 * Declares the GET for the v6 findSelection path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-college/bs/v6/findSelection")
public class Get_bee_college_bs_v6_findSection extends BaseZKApi {
}
