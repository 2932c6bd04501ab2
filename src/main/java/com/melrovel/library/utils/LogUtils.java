package com.melrovel.library.utils;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public class LogUtils {

    private static final String TAG = "Lawyer";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
