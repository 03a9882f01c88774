package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

/**
 * 分享
 */
@Post("/bee-businesscollege/bs/share")
public class Post_bee_businesscollege_bs_share extends BaseZKApi {

}
