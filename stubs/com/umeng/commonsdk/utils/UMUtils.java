// Stand-in for Umeng common SDK: UMUtils.getUMId, a random id made once and kept in the app's SharedPreferences.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UMUtils {

    private static final String PREFS = "umeng_common";
    private static final String KEY_UMID = "umid";

    /** The device's Umeng id: the same value on every call; null without a context. */
    public static synchronized String getUMId(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UMID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UMID, id).commit();
        }
        return id;
    }
}
