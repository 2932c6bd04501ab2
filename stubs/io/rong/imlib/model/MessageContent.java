// Stand-in for RongCloud IMLib's MessageContent (the IM SDK is served by no registry): the base
// of every message body; carries the sender's user info.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
