/*
 * Robolectric tests of the chat screen opened through the IM client, run against the local test
 * server of ServerTest. Each test connects; then openChat saves a login with a role, starts a
 * private chat with one peer and builds ChatActivity from the intent that produces. The tests
 * check message display and sending, read state, titles from the server or a saved remark,
 * blocking of a WeChat id, typing notices, complaints and routing of the conversation list link by
 * role.
 */
package com.solvalin.lawyer.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.event.ChatMsgEventBus;
import com.solvalin.lawyer.im.message.MyNotificationMessage;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.login.LoginActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ChatActivityTest extends ServerTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    @Before
    public void connect() {
        RongIMClient.ConnectCallback callback = new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {}
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {}
        };
        RongIM.connect("nobody", callback); // a new user: the stand-in drops the conversations
        // The second connect uses the same id that openChat saves with the login, leaving it as
        // the connected user for every test.
        RongIM.connect("lawyer7", callback);
    }

    private ChatActivity openChat(String role) {
        UserInfoSingleton.getInstance().saveUserInfo("t", role, "lawyer7");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startPrivateChat(caller, "u9", "张三");
        // The chat is reached only through the intent startPrivateChat fires. The assert checks
        // that the manifest resolves it to ChatActivity before that activity is built with it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Idling runs the loading the activity posts, so existing messages are in the list on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void chatOpenedByItsLinkShowsAndSendsMessages() {
        RongIMClient.getInstance().receiveMessage(Message.obtain("u9", PRIVATE, TextMessage.obtain("你好")));
        ChatActivity activity = openChat("2");
        ListView list = activity.findViewById(R.id.lv_chat_messages);
        // Rows read as the display name given to startPrivateChat, a full-width colon and the
        // text; the user's own messages use the 我 prefix.
        assertEquals("张三：你好", list.getAdapter().getItem(0));

        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("在的");
        activity.findViewById(R.id.btn_chat_send).performClick();
        assertEquals("我：在的", list.getAdapter().getItem(1));
    }

    @Test
    public void aMessageArrivingShowsInTheOpenChatAndIsRead() {
        RongIMClient.getInstance().receiveMessage(Message.obtain("u9", PRIVATE, TextMessage.obtain("你好")));
        // Starts at -1, so a 0 proves the observer fired with a zero count after the message
        // reached the open chat.
        int[] unread = {-1};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(count -> unread[0] = count, PRIVATE);
        ChatActivity activity = openChat("1");
        RongIMClient.getInstance().receiveMessage(Message.obtain("u9", PRIVATE, TextMessage.obtain("还在吗")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三：还在吗", ((ListView) activity.findViewById(R.id.lv_chat_messages)).getAdapter().getItem(1));
        assertEquals(0, unread[0]);
    }

    @Test
    public void chatIsTitledWithTheServersNameForItsUser() throws Exception {
        // The title comes from the server's user info, which arrives asynchronously, so the test
        // polls with waitFor.
        data("Lawyer/User/getuserinfo", "{\"nickname\":\"李四\",\"avatar\":\"\"}");
        TextView title = openChat("1").findViewById(R.id.tv_nav_bar_title);
        waitFor(() -> "李四".equals(title.getText().toString()));
    }

    @Test
    public void aLawyersSavedRemarkRetitlesTheChat() throws Exception {
        // The remark endpoint is answered with code 200 and null data.
        data("Lawyer/user/userRemarks", "null");
        ChatActivity activity = openChat("2");
        ((NavigationBarLayout) activity.findViewById(R.id.nav_chat)).getEditTextView().performClick();
        // The menu opens as a popup window from the nav bar's right view, and its remark entry
        // starts the edit screen for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_chat_menu_remark).performClick();
        Intent remark = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The started intent is run in ReplaceFragmentActivity by hand and its result fed back
        // with receiveResult, since Robolectric does not launch started activities.
        ReplaceFragmentActivity host = Robolectric.buildActivity(ReplaceFragmentActivity.class, remark).setup().get();
        ((EditText) host.findViewById(R.id.et_modify_text)).setText("老客户张三");
        host.findViewById(R.id.btn_modify_text).performClick();
        // Saving waits for the server's answer before the host finishes.
        waitFor(host::isFinishing);
        shadowOf(activity).receiveResult(remark, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        assertEquals("老客户张三", ((TextView) activity.findViewById(R.id.tv_nav_bar_title)).getText().toString());
    }

    @Test
    public void aLawyersWechatShowsTheTipAndIsNotSent() {
        ChatActivity activity = openChat("2");
        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("my wechat is law123");
        activity.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // When role 2 sends text with a WeChat id, a dialog shows this tip and the list stays
        // empty.
        assertEquals("不允许向用户直接发送微信", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_chat_messages)).getAdapter().getCount());
    }

    @Test
    public void typingShowsOnTheTitleAndANoticeIsSentHidden() {
        ChatActivity activity = openChat("1");
        List<io.rong.imlib.typingmessage.TypingStatus> typing = new ArrayList<>();
        // A typing status for a text message from the peer.
        typing.add(new io.rong.imlib.typingmessage.TypingStatus("u9", "RC:TxtMsg"));
        RongIMClient.getInstance().receiveTypingStatus(PRIVATE, "u9", typing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方正在输入…", ((TextView) activity.findViewById(R.id.tv_nav_bar_title)).getText().toString());

        EventBus.getDefault().post(new ChatMsgEventBus(6));
        // The event is followed by 100 ms of looper time, so posted work delayed up to that long
        // runs before the latest message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Object[] last = new Object[1];
        RongIMClient.getInstance().getLatestMessages(PRIVATE, "u9", 1, new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> messages) { last[0] = messages.get(0).getContent(); }
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        // The latest message must be the custom MyNotificationMessage rather than text.
        assertTrue(last[0] instanceof MyNotificationMessage);
    }

    @Test
    public void userComplainsAndSeesTheMonthlyService() throws Exception {
        // Complain is answered with empty-string data and is_pay_month with month 1. For role 1,
        // the nav bar's right view opens the complaint dialog fragment.
        data("Lawyer/Index/complain", "\"\"");
        data("Lawyer/Order/is_pay_month", "{\"month\":1}");
        ChatActivity activity = openChat("1");
        ((NavigationBarLayout) activity.findViewById(R.id.nav_chat)).getEditTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("complain_dialog").getView();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.rg_complain_reason)).getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.btn_complain_submit).performClick();
        EventBus.getDefault().post(new ChatMsgEventBus(4369));
        View monthly = activity.findViewById(R.id.tv_chat_monthly);
        // Passes once the monthly-service view is visible and a toast has been shown, polling
        // because the results arrive asynchronously.
        waitFor(() -> monthly.getVisibility() == View.VISIBLE && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conversationListLinkRoutesByRole() {
        // Roles 1, 2 and 0 are expected to lead to the user home, the lawyer home and login.
        String[] roles = {"1", "2", "0"};
        Class<?>[] screens = {MainUserActivity.class, MainLawyerActivity.class, LoginActivity.class};
        for (int i = 0; i < roles.length; i++) {
            UserInfoSingleton.getInstance().saveUserInfo("t", roles[i], "u1");
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.solvalin.lawyer/conversationlist"));
            ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class, link).setup().get();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
