/*
 * Static helpers about the running app: starting another app's launcher screen, checking whether a
 * package is installed, reading this app's version name and code, and finding the current process
 * name. The version getters return a cached value when it is non-empty, and otherwise query the
 * package manager. On failure they return a fixed default without caching it.
 */
package com.tellebex.common_module.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;

import java.util.List;

import tellebex.common.simplify.launcher.LauncherHelper;
import tellebex.common.util_lib.java.TextUtil;

public class AppUtils {
    
    /**
     * Caches filled by the version getters; an empty value counts as not cached.
     */
    private static String appVersionName;
    private static String appVersionCode;
    
    /**
     * Targets a fixed package and launcher activity with a MAIN/LAUNCHER intent, and NEW_TASK
     * allows a context that is not an activity to start it. The start itself goes through
     * LauncherHelper.
     */
    public static void intoWeChat(Context context) {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        LauncherHelper.from(context).startActivity(intent);
    }
    
    public static boolean isPackageAvailable(String packageName, Context context) {
        // Scans the full list of installed packages; flags 0 requests no extra package details.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                // String.valueOf turns a null name into "null", which is then compared like any
                // other name.
                if (String.valueOf(packageName).equals(packName)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 获取appVersionName
     */
    public static String getAppVersionName(Context context) {
        if (!TextUtil.isEmpty(appVersionName)) {
            return appVersionName;
        }
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Keeps only the part before the first underscore, so "2.4.1_beta" becomes "2.4.1"; an
            // underscore at index 0 is left alone.
            if (appVersionName.indexOf("_") > 0) {
                appVersionName = appVersionName.substring(0, appVersionName.indexOf("_"));
            }
            return appVersionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on failure; the default is not stored, so the next call queries again.
        return "1.0.0";
    }
    
    /**
     * 获取appVersionCode
     */
    public static String getAppVersionCode(Context context) {
        if (!TextUtil.isEmpty(appVersionCode)) {
            return appVersionCode;
        }
        try {
            // The integer version code is stored as a string.
            appVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            return appVersionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }
    
    /**
     * 获取当前的进程名称
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        // Matches this process's pid against the running-process list and returns null when no
        // entry matches.
        final int pid = Process.myPid();
        ActivityManager am =
                (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
        
        List<ActivityManager.RunningAppProcessInfo> processInfos =
                am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo: processInfos) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
