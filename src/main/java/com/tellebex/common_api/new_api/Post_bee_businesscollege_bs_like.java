package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

/**
 * 点赞
 */
@Post("/bee-businesscollege/bs/like")
public class Post_bee_businesscollege_bs_like extends BaseZKApi {

}
