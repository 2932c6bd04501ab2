package com.solvalin.lawyer.im;

/**
 * The app's side of the IM user-info store: opened once after IM has connected.
 */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private boolean mOpenDB;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpenDB() {
        return mOpenDB;
    }

    public void openDB() {
        mOpenDB = true;
    }
}
