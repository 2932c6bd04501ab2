/*
 * Reads the installed package's version code through the package manager and answers 0 if the
 * lookup throws, so 0 means the code is unknown.
 */
package com.solvalin.lawyer.utils;

import android.content.Context;

import com.solvalin.lawyer.LawyerApplication;

/**
 * The installed app's version.
 */
public class VersionUtils {

    public static int getVersionCode() {
        Context context = LawyerApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
