/*
 * Declares the GET for the orderDataGather safeguardRightsOrder path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-order/orderDataGather/safeguardRightsOrder")
public class Get_bee_order_orderDataGather_safeguardRightsOrder extends BaseZKApi {
}
