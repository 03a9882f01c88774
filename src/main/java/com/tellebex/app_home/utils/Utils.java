/*
 * Small URL and text helpers: reading the title query parameter from an http or https URL, and
 * checking that a string is made only of ASCII digits.
 */
package com.tellebex.app_home.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class Utils {

    private static Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]*");

    public static String getTitleFromUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);

                return uri.getQueryParameter("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static boolean isNumeric(String value) {
        // Empty input is rejected first because the pattern also matches the empty string. "123"
        // gives true; "-1" and "1.5" give false.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return NUMERIC_PATTERN.matcher(value).matches();
    }
}
