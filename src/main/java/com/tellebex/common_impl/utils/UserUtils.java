/*
 * Reads the session token from the network data provider found through the route service; login
 * state is just whether that token is non-empty.
 */
package com.tellebex.common_impl.utils;

import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import tellebex.common.util_lib.java.TextUtil;

public class UserUtils {

    public static boolean isLogin() {

        INetDataProvider provider = (INetDataProvider) RouteServiceManager.provide("/p_common/net_data");
        return provider != null && !TextUtil.isEmpty(provider.getToken());
    }

    public static String getToken() {

        INetDataProvider provider = (INetDataProvider) RouteServiceManager.provide("/p_common/net_data");
        if (provider != null) {
            return provider.getToken();
        }
        // An empty string is returned when no provider is registered; otherwise the provider's
        // token is passed through as is.
        return "";
    }
}
