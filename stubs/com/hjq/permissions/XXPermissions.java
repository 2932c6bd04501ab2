// Stand-in for XXPermissions (com.hjq, served by no registry this project reaches): whether
// permissions are granted, asked of the framework through the support library's ContextCompat;
// the floating-window permission, which is granted in settings, through Settings.canDrawOverlays.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public final class XXPermissions {

    /** true when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission) ? !Settings.canDrawOverlays(context)
                    : ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
