/*
 * Loads a URL in either the platform WebView or the com.tencent.smtt.sdk WebView so that the
 * request carries a given Referer. Both overloads take the same two paths, chosen by the Android
 * release string.
 */
package com.tellebex.app_home.web;

import android.os.Build;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class RefererUtils {

    public static void setReferer(WebView webView, String url, String referer) {
        // On releases 4.4.3 and 4.4.4 the Referer is not sent as a header. Instead a tiny HTML
        // page whose base URL is the referer redirects to the target by script.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            String data = "<script>window.location.href=\"" + escapeForScript(url) + "\";</script>";
            webView.loadDataWithBaseURL(referer, data, "text/html", "utf-8", null);
        } else {
            // On every other release the Referer goes as an extra request header to loadUrl.
            Map<String, String> header = new HashMap<>();
            header.put("Referer", referer);
            webView.loadUrl(url, header);
        }

    }

    public static void setReferer(com.tencent.smtt.sdk.WebView webView,
                                  String url, String referer) {
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            String data = "<script>window.location.href=\"" + escapeForScript(url) + "\";</script>";
            webView.loadDataWithBaseURL(referer, data, "text/html", "utf-8", null);
        } else {
            // Same header path as the platform overload above.
            Map<String, String> header = new HashMap<>();
            header.put("Referer", referer);
            webView.loadUrl(url, header);
        }

    }

    // 转义后再拼进脚本，避免 url 中的引号或标签破坏脚本
    private static String escapeForScript(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. For example a"b</script> becomes a\"b\x3c/script>.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3c");
    }
}
