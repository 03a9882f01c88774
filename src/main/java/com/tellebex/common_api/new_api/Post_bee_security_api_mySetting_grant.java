/*
 * Declares POST /bee-security/api/mySetting/grant as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/api/mySetting/grant")
public class Post_bee_security_api_mySetting_grant extends BaseZKApi {
}
