/*
 * Declares GET /bee-security/api/myInfo/getMyAmountInfoByMonth as an empty BaseZKApi subclass with
 * no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/myInfo/getMyAmountInfoByMonth")
public class Get_bee_security_api_myInfo_getMyAmountInfoByMonth extends BaseZKApi {
}
