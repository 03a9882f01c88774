/*
 * Lazily created singleton that reads and writes two string values in the public MMKV store. Every
 * get and set goes straight to the store, so the object caches nothing and each read sees the
 * latest write.
 */
package com.alterix.youmi.sp;

import com.tellebex.common_impl.utils.SpUtils;

/**
 * Values of the app module kept in the public (not per-user) MMKV store.
 */
public class PublicProfile {

    /**
     * Store keys. Renaming them leaves values saved under the old names unreadable.
     */
    private static final String KEY_ADS_INFO = "ads_info";
    private static final String KEY_TEST_INPUT_URL = "test_input_url";

    private static PublicProfile sInstance;

    private PublicProfile() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PublicProfile getInstance() {
        if (sInstance == null) {
            sInstance = new PublicProfile();
        }
        return sInstance;
    }

    /**
     * JSON of the cached splash ad (an AdVo), "" when there is none.
     */
    public String getAdsInfo() {
        return SpUtils.getPublicMMKV().getString(KEY_ADS_INFO, "");
    }

    /**
     * The stored value is what getAdsInfo returns, which SplashActivity parses as an AdVo on the
     * next launch.
     */
    public void setAdsInfo(String adsInfo) {
        SpUtils.getPublicMMKV().putString(KEY_ADS_INFO, adsInfo);
    }

    /**
     * The URL last confirmed in the test list's manual input dialog.
     */
    public String getTestInputUrl() {
        return SpUtils.getPublicMMKV().getString(KEY_TEST_INPUT_URL, "");
    }

    public void setTestInputUrl(String url) {
        SpUtils.getPublicMMKV().putString(KEY_TEST_INPUT_URL, url);
    }
}
