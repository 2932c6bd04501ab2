package com.solvalin.lawyer.im.listener;

/**
 * The other side of a chat got a new name or avatar.
 */
public interface OnChatUserInfoChangeListener {
    void onChatUserInfoChange(String title, String header);
}
