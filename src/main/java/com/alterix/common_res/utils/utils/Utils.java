/*
 * Turns a comma-separated string of image URLs into a list, passing each piece through
 * CheckUtils.correctUrl and keeping only the non-empty results.
 */
package com.alterix.common_res.utils.utils;

import androidx.annotation.NonNull;

import com.tellebex.common_module.utils.CheckUtils;

import java.util.ArrayList;

import tellebex.common.util_lib.java.TextUtil;

public class Utils {
    @NonNull
    public static ArrayList<String> parseShareImageUrls(String urls) {
        ArrayList<String> list = new ArrayList<>();
        // Null or empty input returns an empty list, never null; any piece whose corrected form is
        // empty is dropped rather than added.
        if (!TextUtil.isEmpty(urls)) {
            String[] split = urls.split(",");
            for (String split_ : split) {
                String correctUrl = CheckUtils.correctUrl(split_);
                if (!TextUtil.isEmpty(correctUrl)) {
                    list.add(correctUrl);
                }
            }
        }
        return list;
    }
}
