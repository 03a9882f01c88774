package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

/**
 * 模块数据
 */
@Get("/bee-businesscollege/bs/module/data")
public class Get_bee_businesscollege_bs_module_data extends BaseZKApi {

}
