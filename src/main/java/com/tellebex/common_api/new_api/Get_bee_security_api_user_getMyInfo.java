/*
 * Declares GET /bee-security/api/user/getMyInfo, marked @Cache(true), as an empty BaseZKApi
 * subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Cache;
import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/user/getMyInfo")
@Cache(true)
public class Get_bee_security_api_user_getMyInfo extends BaseZKApi {
}
