/*
 * Declares GET /bee-security/api/share/copywriters/getSignPromotionLinks as an empty BaseZKApi
 * subclass with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/share/copywriters/getSignPromotionLinks")
public class Get_bee_security_api_share_copywriters_getSignPromotionLinks extends BaseZKApi {
}
