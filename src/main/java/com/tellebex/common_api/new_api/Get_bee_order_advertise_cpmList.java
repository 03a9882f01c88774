/*
 * Declares the GET for the advertise cpmList path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-order/advertise/cpmList")
public class Get_bee_order_advertise_cpmList extends BaseZKApi {
}
