// Stand-in for RongCloud IMLib's RongIMClient (the IM SDK and its cloud are served by no
// registry and can't be had): a plain in-memory IM client for one process. A non-empty token
// connects; the user id is the token's text before the first '@' (the whole token if it has
// none); an empty token fails with RC_CONN_TOKEN_INCORRECT; logout ends the connection.
// Conversations, their messages and unread counts live in memory. receiveMessage (told to the
// receive listener) and receiveTypingStatus are the entries through which what the cloud would
// push comes in. Callbacks run at once on the caller's thread.
package io.rong.imlib;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.typingmessage.TypingStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener sTypingStatusListener;
    private static OnReceiveMessageListener sReceiveMessageListener;

    private String mCurrentUserId;
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    /**
     * Conversations are held only in this map, keyed "TYPE/targetId", and are gone when the
     * process ends, unlike the SDK, which keeps them in a local database for each user.
     */
    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> mUnreadObservers = new LinkedHashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        int at = token.indexOf('@');
        String userId = at < 0 ? token : token.substring(0, at);
        // Reconnecting as the same user keeps the conversations; connecting as another user drops
        // them all, because this stub has no per-user store to switch to.
        if (!userId.equals(INSTANCE.mCurrentUserId)) {
            INSTANCE.mConversations.clear();
        }
        INSTANCE.mCurrentUserId = userId;
        INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        // This stub always reports DATABASE_OPEN_SUCCESS before onSuccess, whereas the SDK reports
        // the actual result of opening its local database.
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(userId);
    }

    /**
     * Only the status changes here: the user id, the conversations and the listeners stay, so a
     * later connect with the same user id finds the old messages.
     */
    public void logout() {
        mStatus = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        sTypingStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = mConversations.get(type + "/" + targetId);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            mConversations.put(type + "/" + targetId, conversation);
        }
        return conversation;
    }

    /** Kept in its conversation; fails with RC_NET_CHANNEL_INVALID while not connected. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(mCurrentUserId);
        message.setSentTime(System.currentTimeMillis());
        conversation(message.getConversationType(), message.getTargetId()).getMessages().add(message);
        callback.onAttached(message);
        if (mStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            callback.onSuccess(message);
        } else {
            callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
        }
    }

    /** The last count messages of the conversation, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> messages = conversation(type, targetId).getMessages();
        callback.onSuccess(new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size())));
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : mConversations.values()) {
            if (Arrays.asList(types).contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        callback.onSuccess(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation conversation = mConversations.get(type + "/" + targetId);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
            notifyUnreadObservers();
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** The observer is told the current count at once and again whenever it changes. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        mUnreadObservers.put(observer, types);
        notifyUnreadObservers();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        mUnreadObservers.remove(observer);
    }

    private void notifyUnreadObservers() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : new ArrayList<>(mUnreadObservers.entrySet())) {
            int count = 0;
            for (Conversation conversation : mConversations.values()) {
                if (Arrays.asList(entry.getValue()).contains(conversation.getConversationType())) {
                    count += conversation.getUnreadMessageCount();
                }
            }
            entry.getKey().onCountChanged(count);
        }
    }

    /** A message from the other side: kept in its conversation and counted unread. */
    public void receiveMessage(Message message) {
        message.setSenderUserId(message.getTargetId());
        message.setSentTime(System.currentTimeMillis());
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
        conversation.getMessages().add(message);
        conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        notifyUnreadObservers();
        if (sReceiveMessageListener != null) {
            sReceiveMessageListener.onReceived(message, 0);
        }
    }

    /** The other side's typing state; an empty collection: it stopped typing. */
    public void receiveTypingStatus(Conversation.ConversationType type, String targetId, Collection<TypingStatus> statuses) {
        if (sTypingStatusListener != null) {
            sTypingStatusListener.onTypingStatusChanged(type, targetId, statuses);
        }
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
