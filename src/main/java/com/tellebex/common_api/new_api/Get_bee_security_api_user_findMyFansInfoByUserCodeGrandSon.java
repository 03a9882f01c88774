package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

/**
 * 获取下下级信息接口
 */
@Get("/bee-security/api/user/findMyFansInfoByUserCodeGrandSon")
public class Get_bee_security_api_user_findMyFansInfoByUserCodeGrandSon extends BaseZKApi {

}
