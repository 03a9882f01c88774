/*
 * Declares the POST endpoint for logging out, built on BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/api/user/logout")
public class Post_bee_security_api_user_logout extends BaseZKApi {
}
