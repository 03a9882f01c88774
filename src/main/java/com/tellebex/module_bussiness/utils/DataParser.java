/*
 * Pulls image URLs out of a response body whose JSON may be wrapped in other text. It cuts out the
 * outermost braces, reads data.wdescContent.pages as a JSON array of strings, and keeps the URL
 * inside each entry that matches URL_PATTERN.
 */
package com.tellebex.module_bussiness.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.api_client_lib.utils.GsonUtils;

public class DataParser {

    // 匹配资源链接
    private static final Pattern URL_PATTERN = Pattern.compile("^<img size=[0-9x]*>([\\S]*)</img>$");

    // 获取详情图
    public static List<String> parseDetailGetdesc(String body) {
        // Returns null when the body is empty, has no braces, or pages is not a bracketed array
        // string. Returns an empty list when no entry matches.
        List<String> pages = null;
        if (!TextUtils.isEmpty(body)
                && body.contains("{") && body.contains("}")) {
            // Keeps the text from the first "{" to the last "}" inclusive. For example,
            // cb({"a":1}) becomes {"a":1}.
            body = body.substring(body.indexOf("{"), body.lastIndexOf("}") + 1);
            JsonObjectHelper jsonObj = new JsonObjectHelper(body);
            jsonObj = jsonObj.toObj("data");
            String pagesStr = jsonObj.toObj("wdescContent").optString("pages");

            if (!TextUtils.isEmpty(pagesStr) && pagesStr.startsWith("[") && pagesStr.endsWith("]")) {
                List<String> pagesList = GsonUtils.fromJson(pagesStr, new TypeToken<List<String>>() {
                });
                pages = new ArrayList<>();
                for (int i = 0; pagesList != null && i < pagesList.size(); i++) {
                    // An entry must match the whole pattern. For example, <img
                    // size=750x1000>abc.jpg</img> yields abc.jpg, while an entry with whitespace
                    // in the URL is skipped.
                    Matcher m = URL_PATTERN.matcher(pagesList.get(i));
                    if (m.find()) {
                        pages.add(CheckUtils.correctUrl(m.group(1)));
                    }
                }
            }
        }
        return pages;
    }
}
