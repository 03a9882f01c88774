/*
 * Declares the POST endpoint for the version check, built on BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/api/user/version/check")
public class Post_bee_security_api_user_version_check extends BaseZKApi {
}
