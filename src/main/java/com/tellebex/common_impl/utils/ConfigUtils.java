/*
 * Stores an examine flag in the shared public MMKV store, defaulting to true until written; the
 * channel overload returns that flag only when the given code matches the channel reported by the
 * network data provider.
 */
package com.tellebex.common_impl.utils;

import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

public class ConfigUtils {

    public static boolean isExamine() {
        return SpUtils.getPublicMMKV().getBoolean("isExamine", true);
    }

    /**
     * 仅当 channelCode 与当前渠道一致时才读取审核状态
     */
    public static boolean isExamine(String channelCode) {

        INetDataProvider provider = (INetDataProvider) RouteServiceManager.provide("/p_common/net_data");
        // String.valueOf turns a null code into the text "null", so a null argument does not
        // throw.
        if (provider == null || !String.valueOf(channelCode).equals(provider.getChannel())) {
            return false;
        }

        return isExamine();
    }

    public static void setExamine(boolean isExamine) {

        SpUtils.getPublicMMKV().putBoolean("isExamine", isExamine);
    }
}
