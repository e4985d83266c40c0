/*
 * Thin wrappers over android.util.Log: the one-argument forms use the fixed ElteTix tag, and the
 * two-argument forms take the caller's tag.
 */
package com.eltetix.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ElteTix";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
