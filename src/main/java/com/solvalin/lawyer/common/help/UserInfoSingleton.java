package com.solvalin.lawyer.common.help;

import com.solvalin.lawyer.utils.SharedPreUtils;

/**
 * The signed-in user: token, role ("1" user, "2" lawyer) and user id. The values are kept in
 * SharedPreUtils, so they outlive the process; destroyUserSingleton only drops this copy.
 */
public class UserInfoSingleton {

    private static final String KEY_TOKEN = "keyUserToken";
    private static final String KEY_ROLE = "keyUserRole";
    private static final String KEY_USER_ID = "keyUserId";

    private static volatile UserInfoSingleton instance;

    private String mToken;
    private String mRole;
    private String mUserId;

    private UserInfoSingleton() {
        SharedPreUtils pre = SharedPreUtils.getInstance();
        mToken = pre.getString(KEY_TOKEN);
        mRole = pre.getString(KEY_ROLE);
        mUserId = pre.getString(KEY_USER_ID);
    }

    public static UserInfoSingleton getInstance() {
        if (instance == null) {
            synchronized (UserInfoSingleton.class) {
                if (instance == null) {
                    instance = new UserInfoSingleton();
                }
            }
        }
        return instance;
    }

    /** Called after a login: keeps the user for later starts; the kept IM token of the last user goes. */
    public void saveUserInfo(String token, String role, String userId) {
        mToken = token;
        mRole = role;
        mUserId = userId;
        SharedPreUtils pre = SharedPreUtils.getInstance();
        pre.putString(KEY_TOKEN, token);
        pre.putString(KEY_ROLE, role);
        pre.putString(KEY_USER_ID, userId);
        pre.saveRongToken(null);
    }

    public String getGlobalUserToken() {
        return mToken;
    }

    public String getGlobalUserRole() {
        return mRole;
    }

    public String getGlobalUserId() {
        return mUserId;
    }

    public boolean getIsLawyerRole() {
        return "2".equals(mRole);
    }

    /** Drops the in-memory copy; the next getInstance reads the kept values again. */
    public void destroyUserSingleton() {
        instance = null;
    }
}
