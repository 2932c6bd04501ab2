package com.solvalin.lawyer.im.model;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * What the IM cache knows of a user.
 */
public class CurrentUser {

    /** The avatar URL cached for the user, "" when none. */
    public static String getUserIconById(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info == null || info.getPortraitUri() == null ? "" : info.getPortraitUri().toString();
    }
}
