/*
 * Guesses whether a string is already percent-encoded and then decodes it, or encodes a raw one,
 * using the single-argument URLDecoder and URLEncoder. A null input yields "". The checks run in
 * order, and the first match wins.
 */
package com.tellebex.common_module.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 用来处理url地址
 */
public class URLUtils {

    /**
     * 根据url中是否含有已编码的特征字符，判断是否需要使用URLDecoder.decode()
     */
    public static String decode(String url) {
        if (url == null) {
            return "";
        }

        //图片的判断
        if (url.contains(URLEncoder.encode("data:image/"))) {
            return URLDecoder.decode(url);
        }

        // 编码字符不区分大小写
        String lower = url.toLowerCase(Locale.ROOT);

        // 编码后的 / 出现了至少两次
        if (lower.indexOf("%2f") != lower.lastIndexOf("%2f")) {
            return URLDecoder.decode(url);
        }

        // & 或 % 或 ：
        if (lower.contains("%26") || lower.contains("%25") || lower.contains("%3a")) {
            return URLDecoder.decode(url);
        }


        // 编码后的 ? 和 =
        if (lower.contains("%3f") && lower.contains("%3d")) {
            return URLDecoder.decode(url);
        }

        return url;
    }

    /**
     * 根据url中是否含有&，%等特征字符，判断是否需要使用URLEncoder.encode()
     */
    public static String encode(String url) {
        if (url == null) {
            return "";
        }

        //圖片判斷
        if (url.contains("data:image/")) {
            return URLEncoder.encode(url);
        }

        // / 出现了至少两次
        if (url.indexOf("/") != url.lastIndexOf("/")) {
            return URLEncoder.encode(url);
        }

        // & 或 % 或 ：
        if (url.contains("&") || url.contains("%") || url.contains(":")) {
            return URLEncoder.encode(url);
        }

        // Both "?" and "=" must be present. A "?" alone leaves the string unchanged.
        if (url.contains("?") && url.contains("=")) {
            return URLEncoder.encode(url);
        }
        return url;
    }
}
