/*
 * Detects the ROM through a hidden system-properties class, reached by reflection.
 */
package com.tellebex.common_module.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs.
 */
public class Rom {

    /**
     * MIUI sets the system property ro.miui.ui.version.name (e.g. "V12"); other ROMs leave it empty.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    private static String getProp(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // get is static, so the invoke target is null. Any failure, such as the class being
            // unavailable, yields null, which isMiui reads as not MIUI.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
