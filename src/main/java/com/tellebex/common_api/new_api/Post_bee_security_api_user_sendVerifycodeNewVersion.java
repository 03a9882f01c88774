/*
 * Declares the POST endpoint for sending a verification code, built on BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("bee-security/api/user/sendVerifycodeNewVersion")
public class Post_bee_security_api_user_sendVerifycodeNewVersion extends BaseZKApi {
}
