/*
 * Light string checks for URLs, mobile numbers and video links that test only prefixes and
 * lengths, plus a helper that completes protocol-relative URLs with https.
 */
package com.tellebex.common_module.utils;

import tellebex.common.util_lib.java.TextUtil;

public class CheckUtils {
    public static boolean checkUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        // The scheme test runs on the result of URLUtils.decode, not on the raw input.
        url = URLUtils.decode(url);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return false;
    }
    
    public static boolean checkMobile(String mobile) {
        if (TextUtil.isEmpty(mobile)) {
            return false;
        }
        // "+86" plus 11 digits makes 14 characters; only the length is checked, not that the rest
        // are digits.
        if (mobile.startsWith("+86")) {
           return mobile.length() == 14;
        }
        return mobile.length() == 11;
    }
    
    public static String checkVideoUrl(String video) {
        // Strips the query, so "a.mp4?t=1" gives "a.mp4"; a "?" at index 0 is kept.
        if (video != null && video.indexOf("?") > 0) {
            return video.substring(0, video.indexOf("?"));
        }
        return video;
    }
    
    public static String correctUrl(String url) {
        if (url == null) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
