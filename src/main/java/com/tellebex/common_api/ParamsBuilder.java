/*
 * Adds app-wide fields to a request's params in place and returns that same object, creating one
 * when given null.
 */
package com.tellebex.common_api;

import android.util.Log;

import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import tellebex.common.api_client_lib.data.Params;

public class ParamsBuilder {
    //统一封装接口参数，包括通用参数和公共参数
    public static Params build(Params params) {
        if (params == null)
            params = new Params();
        //接口参数
        INetDataProvider netDataProvider = RouteServiceManager.provide("/p_common/net_data");

        // Without the provider the params come back untouched: no JSON content type, no pageSize
        // default and no common fields.
        if (netDataProvider == null) {
            Log.e("ParamsBuilder", "cant find INetDataProvider!!!!");
            return params;
        }

        // Pagination default: {pageNo=1} gains pageSize=20, {pageNo=1, pageSize=50} is left alone,
        // and without pageNo nothing is added.
        if (params.getFormValue("pageNo") != null && params.getFormValue("pageSize") == null)
            params.put("pageSize", 20);

        String appVersion = netDataProvider.getAppVersion();
        String registrationId = netDataProvider.getRegistrationId();
        String channel = netDataProvider.getChannel();
        // registrationId is only logged here; it is never put into params.
        Log.d("ParamsBuilder", "registrationId " + registrationId);

        params.setContentType(Params.JSON);
        params.put("appVersion", appVersion);
        params.put("appClient", "android");
        params.put("channel", channel);
        return params;
    }

}
