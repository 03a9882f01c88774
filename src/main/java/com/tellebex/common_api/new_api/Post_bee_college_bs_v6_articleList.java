/*
 * Declares POST /bee-college/bs/v6/articleList as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-college/bs/v6/articleList")
public class Post_bee_college_bs_v6_articleList extends BaseZKApi {
}
