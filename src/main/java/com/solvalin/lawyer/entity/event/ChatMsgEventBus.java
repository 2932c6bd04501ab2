package com.solvalin.lawyer.entity.event;

/**
 * An event for the open chat (ChatActivity): 1-5 a contact detail that may not be sent, 6-8 a
 * hidden notice to send, 4369/4370 the monthly check.
 */
public class ChatMsgEventBus {
    private final int chatMsgType;

    public ChatMsgEventBus(int chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }
}
