/*
 * Declares POST /bee-college/bs/like as an empty BaseZKApi subclass with no members.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-college/bs/like")
public class Post_bee_college_bs_like extends BaseZKApi {
}
