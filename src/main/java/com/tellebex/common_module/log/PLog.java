/*
 * Wraps android.util.Log behind a static debug flag, so every level writes to logcat only after
 * setDebug(true); the flag starts false.
 */
package com.tellebex.common_module.log;

import android.util.Log;

/**
 * App log, written to logcat only while debug is on (set at app start from the build flag).
 */
public class PLog {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text null instead of passing null on to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
