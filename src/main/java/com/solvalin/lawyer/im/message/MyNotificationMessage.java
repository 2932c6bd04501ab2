package com.solvalin.lawyer.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The app's own notice in a conversation: its code, the sender's role and whether it is shown.
 */
@MessageTag("LW:NtfMsg")
public class MyNotificationMessage extends MessageContent {
    private String code;
    private String role;
    private boolean show;

    public static MyNotificationMessage obtain(String code, String role, boolean show) {
        MyNotificationMessage message = new MyNotificationMessage();
        message.code = code;
        message.role = role;
        message.show = show;
        return message;
    }
}
