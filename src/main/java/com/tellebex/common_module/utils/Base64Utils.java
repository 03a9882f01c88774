/*
 * Converts strings to and from Base64 using Android's DEFAULT flags, which wrap the encoded output
 * into lines. Empty or null input gives an empty string in both directions.
 */
package com.tellebex.common_module.utils;

import android.text.TextUtils;

public class Base64Utils {
    
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return android.util.Base64.encodeToString(text.getBytes(), android.util.Base64.DEFAULT);
    }
    
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Malformed input makes Base64.decode throw, and that exception is not caught here.
        byte[] decode = android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        return new String(decode);
    }
}
