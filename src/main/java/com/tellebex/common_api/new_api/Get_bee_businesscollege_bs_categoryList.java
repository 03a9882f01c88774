package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

/**
 * 资讯分类列表
 */
@Get("/bee-businesscollege/bs/categoryList")
public class Get_bee_businesscollege_bs_categoryList extends BaseZKApi {

}
