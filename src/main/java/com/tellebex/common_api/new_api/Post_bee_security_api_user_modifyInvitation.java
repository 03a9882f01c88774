/*
 * Declares the POST endpoint for modifying an invitation, built on BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("bee-security/api/user/modifyInvitation")
public class Post_bee_security_api_user_modifyInvitation extends BaseZKApi {
}
