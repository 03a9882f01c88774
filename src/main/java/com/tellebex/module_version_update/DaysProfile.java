/*
 * A lazily created singleton reads and writes one boolean through SpUtils' public MMKV store, and
 * both sides build the key the same way, so a value written on one day is simply not found on the
 * next.
 */
package com.tellebex.module_version_update;

import com.tellebex.common_impl.utils.SpUtils;

import tellebex.common.util_lib.date.DateUtil;

/**
 * Per-day values of the version update, in the public MMKV store under a key that starts with
 * today's date, so each resets on a new day.
 */
public class DaysProfile {

    private static final String KEY_SHOW_USER_UPDATE = "show_user_update";

    private static DaysProfile sInstance;

    private DaysProfile() {
    }

    public static synchronized DaysProfile getInstance() {
        if (sInstance == null) {
            sInstance = new DaysProfile();
        }
        return sInstance;
    }

    /**
     * Whether the optional update was already offered to the user today.
     */
    public boolean showUserUpdate() {
        // A missing key reads as false, so each new day starts as not yet offered; the key is the
        // eight-digit yyyyMMdd date followed directly by show_user_update.
        return SpUtils.getPublicMMKV().getBoolean(today() + KEY_SHOW_USER_UPDATE, false);
    }

    public void setShowUserUpdate(boolean shown) {
        SpUtils.getPublicMMKV().putBoolean(today() + KEY_SHOW_USER_UPDATE, shown);
    }

    /**
     * Entries of earlier days are never removed by this class; they stay in the store under their
     * old date prefix.
     */
    private static String today() {
        return DateUtil.parseDate(System.currentTimeMillis(), "yyyyMMdd");
    }
}
