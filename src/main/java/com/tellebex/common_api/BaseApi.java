/*
 * Base for endpoint classes whose host depends on the environment: a system property overrides
 * everything, otherwise the net type held in NetConfig picks one of three subclass URLs, and
 * request params go through ParamsBuilder.
 */
package com.tellebex.common_api;

import thirdparty.http.lib.core.ApiImpl;
import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.params.IParams;

import tellebex.common.api_client_lib.data.Params;

public abstract class BaseApi extends ApiImpl {

    /** Setting that points every environment at the shop API on this machine (its stand-in). */
    public static final String API_URL_SETTING = "shop.api.url";

    @Override
    public String baseUrl() {
        String settingUrl = System.getProperty(API_URL_SETTING);
        // Any non-null property value skips the net type switch entirely.
        if (settingUrl != null) {
            return settingUrl;
        }
        int netType = NetConfig.getNetType();
        switch (netType) {
            // default sits on the online case, so an unknown type such as 5 falls through to
            // onlineBaseUrl.
            default:
            case NetConfig.NET_TYPE_ONLINE:
                return onlineBaseUrl();
            case NetConfig.NET_TYPE_DEV:
                return devBaseUrl();
            case NetConfig.NET_TYPE_DEBUG:
                return debugBaseUrl();
        }
    }

    public abstract String onlineBaseUrl();

    public abstract String devBaseUrl();

    public abstract String debugBaseUrl();

    @Override
    public RequestBuilderFilter requestBuilderFilter() {
        return super.requestBuilderFilter();
    }

    /**
     * Expects a Params or null; null becomes a fresh Params inside ParamsBuilder.
     */
    @Override
    public IParams encryptParams(IParams params) {
        return ParamsBuilder.build((Params) params);
    }

}
