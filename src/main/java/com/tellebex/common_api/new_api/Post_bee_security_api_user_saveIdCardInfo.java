/*
 * Declares the POST endpoint for saving ID card information, built on BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-security/api/user/saveIdCardInfo")
public class Post_bee_security_api_user_saveIdCardInfo extends BaseZKApi {
}
