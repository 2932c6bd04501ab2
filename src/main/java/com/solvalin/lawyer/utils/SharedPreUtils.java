/*
 * Wraps one private preferences file named "lawyer" behind a singleton made on first use, so every
 * caller reads and writes the same store. Writes go through apply(), which updates the in-memory
 * values at once and saves to disk in the background, so a read right after a write already sees
 * the new value. A missing key reads as null for strings and false for the permission flag.
 */
package com.solvalin.lawyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvalin.lawyer.LawyerApplication;

/**
 * Values kept across starts in the app's SharedPreferences: the guide version seen, the
 * RongCloud token, whether permissions were asked for, and the signed-in user.
 */
public class SharedPreUtils {

    private static final String KEY_GUIDED_VERSION = "keyAppGuidedVersion";
    private static final String KEY_RONG_TOKEN = "keyRongToken";
    private static final String KEY_REQUEST_PERMISSION = "keyRequestPermission";

    /**
     * volatile lets the double-checked lock in getInstance hand other threads only a fully built
     * instance.
     */
    private static volatile SharedPreUtils instance;
    private final SharedPreferences mPreferences;

    private SharedPreUtils() {
        mPreferences = LawyerApplication.getContext().getSharedPreferences("lawyer", Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both passed the first from each building one.
        if (instance == null) {
            synchronized (SharedPreUtils.class) {
                if (instance == null) {
                    instance = new SharedPreUtils();
                }
            }
        }
        return instance;
    }

    public void saveAppGuidedVersion(String version) {
        putString(KEY_GUIDED_VERSION, version);
    }

    public String getRongToken() {
        return getString(KEY_RONG_TOKEN);
    }

    public void saveRongToken(String token) {
        putString(KEY_RONG_TOKEN, token);
    }

    public boolean isRequestPermission() {
        return mPreferences.getBoolean(KEY_REQUEST_PERMISSION, false);
    }

    public void saveRequestPermission(boolean requested) {
        mPreferences.edit().putBoolean(KEY_REQUEST_PERMISSION, requested).apply();
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
