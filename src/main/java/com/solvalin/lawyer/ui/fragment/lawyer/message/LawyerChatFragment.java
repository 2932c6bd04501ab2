/*
 * Shows one chat conversation, named by a target id and a conversation type from the arguments, as
 * lines of text in a ListView, and sends typed text through the RongIM SDK. loadMessages is the
 * single refresh path: it marks the conversation read, fetches up to the latest 100 messages and
 * rebuilds the whole list. It runs on open, after the target's name arrives, after each successful
 * send, and when a message for this conversation is received. mTitle is shared state that labels
 * every line not sent by the current user.
 */
package com.solvalin.lawyer.ui.fragment.lawyer.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.event.ChatMsgEventBus;
import com.solvalin.lawyer.im.listener.OnChatUserInfoChangeListener;
import com.solvalin.lawyer.im.model.CurrentUser;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.List;
import java.util.regex.Pattern;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * A conversation: its text messages, oldest first (and those arriving while it is open), and an
 * input that sends a text message. Shown messages are read.
 */
public class LawyerChatFragment extends BaseFragment {
    /** What a lawyer may not send, by ChatMsgEventBus type 1-5: WeChat, QQ, phone number, e-mail, 5+ digits. */
    private static final String[] CONTACT_PATTERNS = {"(?i)微信|wechat|weixin", "(?i)qq", "1[3-9]\\d{9}", "\\w+@\\w+\\.\\w+", "\\d{5,}"};

    private ListView lv_chat_messages;
    private EditText et_chat_input;
    private ArrayAdapter<String> mAdapter;

    /**
     * Set from the arguments in onInitData. mTitle may later be replaced by the name the server
     * returns.
     */
    protected String mTargetId;
    protected String mTitle;
    protected Conversation.ConversationType mConversationType;

    public static LawyerChatFragment newInstance(String targetId, String title, Conversation.ConversationType type) {
        return withArguments(new LawyerChatFragment(), targetId, title, type);
    }

    /**
     * Generic, so a subclass can build itself with the same three arguments under the keys that
     * onInitData reads.
     */
    protected static <T extends BaseFragment> T withArguments(T fragment, String targetId, String title, Conversation.ConversationType type) {
        Bundle bundle = new Bundle();
        bundle.putString("keyTargetId", targetId);
        bundle.putString("keyTitle", title);
        bundle.putSerializable("keyConversationType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_chat_conversation;
    }

    @Override
    protected void onInitView(View rootView) {
        lv_chat_messages = rootView.findViewById(R.id.lv_chat_messages);
        et_chat_input = rootView.findViewById(R.id.et_chat_input);
    }

    @Override
    protected void onInitData() {
        mTargetId = getStringArguments("keyTargetId");
        mTitle = getStringArguments("keyTitle");
        mConversationType = (Conversation.ConversationType) getArguments().getSerializable("keyConversationType");
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_chat_message, R.id.tv_chat_message);
        lv_chat_messages.setAdapter(mAdapter);
        loadMessages();
        // The server's name and avatar for the target title the chat and its lines.
        CurrentUser.fetchUserInfo(mTargetId, (name, avatar) -> {
            // Only a host that implements the listener gets the new name and avatar. With any
            // other host, the title stays as it was passed in.
            if (getActivity() instanceof OnChatUserInfoChangeListener) {
                mTitle = name;
                // Reloading redraws the lines already shown under the old title with the new name.
                loadMessages();
                ((OnChatUserInfoChangeListener) getActivity()).onChatUserInfoChange(name, avatar);
            }
        });
    }

    @Override
    protected void onInitListener() {
        getView().findViewById(R.id.btn_chat_send).setOnClickListener(this);
        // The SDK tells of a message off the main thread; only this conversation's are shown.
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            // A message is shown only when both its type and its target id match. Posting to the
            // list view moves the reload onto the main thread.
            if (message.getConversationType() == mConversationType && mTargetId.equals(message.getTargetId())) {
                lv_chat_messages.post(this::loadMessages);
            }
            return false;
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener stops later messages from posting reloads to a list whose view is
        // gone.
        RongIMClient.setOnReceiveMessageListener(null);
        super.onDestroyView();
    }

    @Override
    protected void widgetClick(View v) {
        String text = et_chat_input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // A lawyer's contact detail is not sent; ChatActivity shows the tip of its type.
        for (int i = 0; UserInfoSingleton.getInstance().getIsLawyerRole() && i < CONTACT_PATTERNS.length; i++) {
            // The role check sits in the loop condition, so a non-lawyer skips every pattern. The
            // first pattern that matches decides the type. "call 13812345678" matches the phone
            // pattern at index 2 before the 5+ digit one at index 4, so type 3 is posted and
            // nothing is sent.
            if (Pattern.compile(CONTACT_PATTERNS[i]).matcher(text).find()) {
                EventBus.getDefault().post(new ChatMsgEventBus(i + 1));
                return;
            }
        }
        // Only text that passed the checks is wrapped as a TextMessage for this target and
        // conversation type.
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The input is cleared only on success, so a failed send keeps the text for
                // another try.
                et_chat_input.setText("");
                loadMessages();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort(R.string.text_chat_send_failed);
            }
        });
    }

    private void loadMessages() {
        // Marking read comes first, so every refresh, including one for an incoming message, also
        // clears this conversation's unread state.
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        RongIMClient.getInstance().getLatestMessages(mConversationType, mTargetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // The list is rebuilt from scratch on each load, so repeated loads do not
                // duplicate lines.
                mAdapter.clear();
                String me = RongIMClient.getInstance().getCurrentUserId();
                for (Message message : messages) {
                    if (message.getContent() instanceof TextMessage) {
                        // A line is labelled as the user's own only when the sender id equals the
                        // current user's id. With no current id, every line takes mTitle. Messages
                        // that are not text are skipped.
                        String sender = me != null && me.equals(message.getSenderUserId()) ? getString(R.string.text_chat_me) : mTitle;
                        mAdapter.add(getString(R.string.text_chat_message_line, sender, ((TextMessage) message.getContent()).getContent()));
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
