/*
 * Builds MMKV instances whose IDs share one fixed prefix: a public store for app-wide data and a
 * per-user store named after the login provider's token, so each token gets its own store.
 */
package com.tellebex.common_impl.utils;

import com.tencent.mmkv.MMKV;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

public class SpUtils {

    public static MMKV getPublicMMKV() {

        return createMMKV(".app_public");
    }

    public static MMKV getUserMMKV() {

        ILoginDataProvider provider = (ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data");

        // With no login provider registered the ID ends in ".user" alone.
        return createMMKV(".user" + (provider != null ? provider.getToken() : ""));
    }

    public static MMKV createMMKV(String decodeTag) {

        return MMKV.mmkvWithID(".wengweng4" + decodeTag);
    }
}
