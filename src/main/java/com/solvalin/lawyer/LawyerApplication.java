package com.solvalin.lawyer;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: gives the helpers that take no context (ToastUtils, SharedPreUtils,
 * VersionUtils) the application context.
 */
public class LawyerApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
