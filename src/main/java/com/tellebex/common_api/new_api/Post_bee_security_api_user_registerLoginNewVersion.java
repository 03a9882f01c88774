/*
 * Declares the POST endpoint for registering or logging in, built on BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("bee-security/api/user/registerLoginNewVersion")
public class Post_bee_security_api_user_registerLoginNewVersion extends BaseZKApi {
}
