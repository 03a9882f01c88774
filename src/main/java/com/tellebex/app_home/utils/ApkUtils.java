/*
 * Checks whether an app is installed by asking PackageManager for its package info.
 */
package com.tellebex.app_home.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装检测
 */
public class ApkUtils {

    /**
     * @return 包名为 packageName 的应用是否已安装
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
