package com.yxf.rxandroidextensions.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for rxandroidextensions' PermissionResult.
 */
public class PermissionResult {
    /** Whether the permission is denied and the system will no longer ask the user for it. */
    public static boolean isPermanentlyDenied(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
