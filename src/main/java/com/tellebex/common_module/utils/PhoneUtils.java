/*
 * Checks and masks mobile numbers with regular expressions.
 */
package com.tellebex.common_module.utils;

import tellebex.common.util_lib.java.TextUtil;

/**
 * Mainland China mobile numbers: validation and masking.
 */
public class PhoneUtils {

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9, e.g. "13812345678".
     */
    public static boolean checkPhoneNumber(String mobile) {
        // matches must cover the whole string, so spaces, a +86 prefix or a twelfth digit all
        // fail.
        return !TextUtil.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Masks the middle four digits: "13812345678" becomes "138****5678". An empty or missing number
     * (a WeChat sign-in without one) is returned as it is.
     */
    public static String hideMobile(String mobile) {
        if (TextUtil.isEmpty(mobile)) {
            return mobile;
        }
        // Text without eleven digits in a row comes back unchanged.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
