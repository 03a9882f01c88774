/*
 * Keeps per-user boolean flags that last one day: each key gets today's date as a yyyyMMdd prefix,
 * so the next day reads a different key and falls back to defValue.
 */
package com.alterix.common_res.utils.utils;

import com.tellebex.common_impl.utils.SpUtils;

import tellebex.common.util_lib.date.DateUtil;

public class UserDayMMKV {
    public static boolean getBoolean(String key, boolean defValue){
        return SpUtils.getUserMMKV().getBoolean(DateUtil.parseDate(System.currentTimeMillis(), "yyyyMMdd") + key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtils.getUserMMKV().putBoolean(DateUtil.parseDate(System.currentTimeMillis(), "yyyyMMdd") + key, value);
    }
}
