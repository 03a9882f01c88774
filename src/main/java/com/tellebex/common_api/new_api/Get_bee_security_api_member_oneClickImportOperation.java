/*
 * Declares GET /bee-security/api/member/oneClickImportOperation as an empty BaseZKApi subclass
 * with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/member/oneClickImportOperation")
public class Get_bee_security_api_member_oneClickImportOperation extends BaseZKApi {
}
