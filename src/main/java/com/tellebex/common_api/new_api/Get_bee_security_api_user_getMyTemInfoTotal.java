/*
 * Declares GET /bee-security/api/user/getMyTemInfoTotal as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/user/getMyTemInfoTotal")
public class Get_bee_security_api_user_getMyTemInfoTotal extends BaseZKApi {
}
