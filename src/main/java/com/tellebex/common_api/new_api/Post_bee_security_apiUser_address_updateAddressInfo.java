/*
 * Declares POST /bee-security/apiUser/address/updateAddressInfo as an empty BaseZKApi subclass
 * with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/apiUser/address/updateAddressInfo")
public class Post_bee_security_apiUser_address_updateAddressInfo extends BaseZKApi {
}
