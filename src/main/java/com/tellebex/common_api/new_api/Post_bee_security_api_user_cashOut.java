/*
 * Declares POST /bee-security/api/user/cashOut as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/api/user/cashOut")
public class Post_bee_security_api_user_cashOut extends BaseZKApi {
}
