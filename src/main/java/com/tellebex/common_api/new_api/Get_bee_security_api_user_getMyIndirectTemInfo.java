package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

/**
 * 获取间接团队信息接口
 */
@Get("/bee-security/api/user/getMyIndirectTemInfo")
public class Get_bee_security_api_user_getMyIndirectTemInfo extends BaseZKApi {

}
