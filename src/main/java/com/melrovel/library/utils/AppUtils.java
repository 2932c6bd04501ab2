package com.melrovel.library.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class AppUtils {

    public static boolean isVersionCodeGreaterThanOrEqualToKITKAT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
