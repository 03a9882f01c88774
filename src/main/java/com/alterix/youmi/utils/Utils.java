/*
 * Thin module wrapper: isLogin returns UserUtils.isLogin unchanged.
 */
package com.alterix.youmi.utils;

import com.tellebex.common_impl.utils.UserUtils;

/**
 * Helpers of the app module.
 */
public class Utils {

    /**
     * Logged in when the net data provider holds a token.
     */
    public static boolean isLogin() {
        return UserUtils.isLogin();
    }
}
