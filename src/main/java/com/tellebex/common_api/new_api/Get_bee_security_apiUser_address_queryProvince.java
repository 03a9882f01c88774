/*
 * Declares GET /bee-security/apiUser/address/queryProvince as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/apiUser/address/queryProvince")
public class Get_bee_security_apiUser_address_queryProvince extends BaseZKApi {
}
