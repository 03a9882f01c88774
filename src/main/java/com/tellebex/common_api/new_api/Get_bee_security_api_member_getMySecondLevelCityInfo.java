/*
 * Declares GET /bee-security/api/member/getMySecondLevelCityInfo as an empty BaseZKApi subclass
 * with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/member/getMySecondLevelCityInfo")
public class Get_bee_security_api_member_getMySecondLevelCityInfo extends BaseZKApi {
}
