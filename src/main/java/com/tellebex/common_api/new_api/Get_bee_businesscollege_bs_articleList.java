package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

/**
 * 资讯分页列表
 */
@Get("/bee-businesscollege/bs/articleList")
public class Get_bee_businesscollege_bs_articleList extends BaseZKApi {

}
