/*
 * Builds the module's two requests. Each is returned as an unsent InvokeCallback, which the caller
 * executes with its own response handler.
 */
package com.alterix.youmi.http;

import com.tellebex.common_api.new_api.Get_bee_product_config_banner;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getMyInfo;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

/**
 * Requests of the app module; each method builds one request and returns it unsent.
 */
public class Http {

    /**
     * 获取广告 (type 23 = 开屏广告)
     */
    public static InvokeCallback getBanners(int type) {
        Params params = new Params();
        params.put("type", type);
        // The type parameter selects which banner group the server returns.
        return InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(params);
    }

    /**
     * 获取个人信息
     */
    public static InvokeCallback requestMyInfo() {
        // This request has no parameters, so it passes null instead of a Params object.
        return InvokeClient.with(Get_bee_security_api_user_getMyInfo.class).newInvoke(null);
    }
}
