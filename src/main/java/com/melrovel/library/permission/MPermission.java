/*
 * Builds a request for one activity from a request code and a set of permissions, then asks only
 * for those not yet granted. The answer arrives later through the activity's
 * onRequestPermissionsResult, which must forward to the static onRequestPermissionsResult here.
 * Both paths end in invoke, which reflects over the activity's declared methods and calls each one
 * carrying the chosen annotation with a matching code. The request code is the only link between a
 * request and its handler methods.
 */
package com.melrovel.library.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.melrovel.library.permission.annotation.OnMPermissionDenied;
import com.melrovel.library.permission.annotation.OnMPermissionGranted;
import com.melrovel.library.permission.annotation.OnMPermissionNeverAskAgain;
import com.melrovel.library.utils.LogUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and answers by calling the activity's methods annotated with
 * OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain for the request code.
 */
public class MPermission {

    private final Activity mActivity;
    private int mRequestCode;
    /**
     * Empty default: a request with no permissions set finds nothing denied and calls the granted
     * methods at once.
     */
    private String[] mPermissions = new String[0];

    private MPermission(Activity activity) {
        mActivity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /** Asks for the permissions not yet granted; if there are none, calls the granted method at once. */
    public void request() {
        List<String> denied = getDeniedPermissions(mActivity, mPermissions);
        if (denied.isEmpty()) {
            invoke(mActivity, OnMPermissionGranted.class, mRequestCode);
        } else {
            // Only the missing permissions are asked for, so grantResults later covers just these.
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), mRequestCode);
        }
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean neverAskAgain = false;
        // Starts false for an empty result array, as an interrupted request gives; with
        // neverAskAgain also false, that case goes to the denied methods.
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // After a denial, no rationale to show means the system will not ask again.
                // Example: results GRANTED and DENIED with the rationale true picks the denied
                // methods.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        // Granted wins only if every entry is granted; otherwise a single never-ask-again denial
        // is enough to choose that handler over the denied one.
        if (allGranted) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (neverAskAgain) {
            invoke(activity, OnMPermissionNeverAskAgain.class, requestCode);
        } else {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /** Logs whether each permission is granted, before (request true) or after a request. */
    public static void printMPermissionResult(boolean request, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            LogUtils.d((request ? "before request: " : "after request: ") + permission + (granted ? " granted" : " denied"));
        }
    }

    private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // getDeclaredMethods sees only the activity's own class, not its superclasses; every
        // matching method runs, in no set order, and each must take no parameters or invoke throws
        // and the error is only logged.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && requestCode == code(annotation)) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    LogUtils.e("MPermission cannot call " + method.getName() + ": " + e);
                }
            }
        }
    }

    private static int code(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        }
        if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        // The remaining type is assumed here; invoke only ever passes these three annotation
        // types.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
