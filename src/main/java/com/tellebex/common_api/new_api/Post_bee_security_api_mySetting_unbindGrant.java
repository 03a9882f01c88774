/*
 * Declares POST /bee-security/api/mySetting/unbindGrant as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/api/mySetting/unbindGrant")
public class Post_bee_security_api_mySetting_unbindGrant extends BaseZKApi {
}
