/*
 * Declares POST /bee-college/bs/share as an empty BaseZKApi subclass with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-college/bs/share")
public class Post_bee_college_bs_share extends BaseZKApi {
}
