// Stand-in for RongCloud IMLib's TypingStatus (the IM SDK is served by no registry): a user is
// typing a message of the given content type (a MessageTag value, e.g. "RC:TxtMsg").
package io.rong.imlib.typingmessage;

public class TypingStatus {

    private final String userId;
    private final String typingContentType;

    public TypingStatus(String userId, String typingContentType) {
        this.userId = userId;
        this.typingContentType = typingContentType;
    }

    public String getUserId() {
        return userId;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}
