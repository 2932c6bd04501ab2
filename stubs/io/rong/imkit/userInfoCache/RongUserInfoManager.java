// Stand-in for RongCloud IMKit's RongUserInfoManager (the IM SDK is served by no registry): the
// in-memory user-info cache, filled by RongIM.refreshUserInfoCache.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> mUserInfos = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** null when the user is not cached. */
    public UserInfo getUserInfo(String userId) {
        return mUserInfos.get(userId);
    }

    public void setUserInfo(UserInfo info) {
        mUserInfos.put(info.getUserId(), info);
    }
}
