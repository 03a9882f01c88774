/*
 * Declares GET /bee-security/api/mySetting/grantStatus as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/mySetting/grantStatus")
public class Get_bee_security_api_mySetting_grantStatus extends BaseZKApi {
}
