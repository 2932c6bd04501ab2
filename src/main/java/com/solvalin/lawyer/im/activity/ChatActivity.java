/*
 * Hosts one IM conversation opened from a URI: its query holds targetId and title, and its last
 * path segment names the conversation type. setIntentData reads these on first start and on each
 * new intent and sets the nav button for the role. isPushMessage then attaches the role's chat
 * fragment, or first reconnects to the IM server through enterActivity and reconnect. Typing
 * status and event-bus events become mHandler messages that change the title or send a
 * notification message after a short delay. onDestroy drops pending messages and both listeners.
 */
package com.solvalin.lawyer.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melrovel.library.entity.DialogParams;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.dialog.MaterialDialog;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.event.ChatMsgEventBus;
import com.solvalin.lawyer.im.listener.OnChatUserInfoChangeListener;
import com.solvalin.lawyer.im.message.MyNotificationMessage;
import com.solvalin.lawyer.im.model.CurrentUser;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;
import com.solvalin.lawyer.ui.fragment.lawyer.message.LawyerChatFragment;
import com.solvalin.lawyer.ui.fragment.user.message.UserChatFragment;
import com.solvalin.lawyer.ui.widget.dialog.ComplainLawyerDialog;
import com.solvalin.lawyer.ui.widget.pop.ChatMoreMenuPopup;
import com.solvalin.lawyer.utils.SharedPreUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        RongIMClient.TypingStatusListener,
        ChatMoreMenuPopup.OnChatMorePopClickListener, OnChatUserInfoChangeListener {

    /**
     * 需要延时发送信息时间
     */
    private final long DELAY_SEND_MSG = 100;
    /**
     * What codes for mHandler: 5, 6 and 7 send notification messages with codes 1, 2 and 5, while
     * 2, 3 and 4 switch the title.
     */
    public static final int MSG_WHAT_SEND_MSG_TYPE1_CODE = 5;
    public static final int MSG_WHAT_SEND_MSG_TYPE2_CODE = 6;
    public static final int MSG_WHAT_SEND_MSG_TYPE5_CODE = 7;
    public static final int MSG_SET_TEXT_TYPING_TITLE = 2;
    public static final int MSG_SET_VOICE_TYPING_TITLE = 3;
    public static final int MSG_SET_TARGET_TITLE = 4;

    /**
     * Request code for the remark editor; its reply is handled in onActivityResult.
     */
    public static final int REQ_MODIFY_REMARK_CODE = 10;

    private NavigationBarLayout nav_chat;
    private BaseFragment mCurrentFragment;

    private ChatMoreMenuPopup mChatMoreMenuPopup;

    /**
     * Role from the user singleton: 2 gets the lawyer views, 1 the user views.
     */
    private String mRole;
    private String mTargetId;
    private String mTitle;
    private Conversation.ConversationType mConversationType;
    /**
     * Set only when the launch URI carries isFromPush=true.
     */
    private boolean isFromPush = false;


    @Override
    public int getTranBarResID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onInitView() {
        nav_chat = findViewById(R.id.nav_chat);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        setIntentData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the conversation now shown.
        setIntent(intent);
        setIntentData(intent);
    }

    @Override
    protected boolean isChatHideKeyboard() {
        return true;
    }

    private void setIntentData(Intent intent) {
        // An intent without data leaves every conversation field as it was.
        if (intent != null && intent.getData() != null) {
            mRole = UserInfoSingleton.getInstance().getGlobalUserRole();
            mTargetId = intent.getData().getQueryParameter("targetId");
            mTitle = intent.getData().getQueryParameter("title");
            // The path segment is upper-cased with a fixed locale before valueOf, so private maps
            // to PRIVATE; a segment with no matching enum constant makes valueOf throw.
            mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                    .getLastPathSegment().toUpperCase(Locale.US));
            nav_chat.setNavBarTitle(mTitle);
            // Role 2 gets a three-dot menu button; every other role gets the complain button.
            if ("2".equals(mRole)){
                nav_chat.setNavBarEditTextColorSize(R.string.text_three_dot_zh,R.color.black,26,true);
            }else {
                nav_chat.setNavBarEditTextColorSize(R.string.text_complain,R.color.color_49bef6,14,false);
            }
            //是否是push消息过来的
            isPushMessage(intent);
        }
    }

    @Override
    protected void onInitListener() {
        nav_chat.setOnNavigationBarClickListener(this);
        RongIMClient.setTypingStatusListener(this);
        // The check keeps a repeated call from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
        // Role 2 opens the menu popup, which is built once and reused; every other role opens the
        // complaint dialog for the target.
        if ("2".equals(mRole)){
            if (mChatMoreMenuPopup == null) {
                mChatMoreMenuPopup = new ChatMoreMenuPopup(mTargetId,this);
            }
            //展示menu弹窗
            mChatMoreMenuPopup.showChatMenuPop(nav_chat.getEditTextView(),mContext);
        }else {
            ComplainLawyerDialog.newInstance(mTargetId).show(getSupportFragmentManager(),"complain_dialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code 1 and data counts, and the remark it carries becomes the
        // title.
        if (resultCode == 1 && requestCode == REQ_MODIFY_REMARK_CODE && data != null) {
            String keyName = data.getStringExtra("keyName");
            //设置了备注名后title需要变
            mTitle = keyName;
            nav_chat.setNavBarTitle(mTitle);
        }
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
        // Only status for the conversation shown here is used, and of the set only its first
        // entry.
        if (type.equals(mConversationType) && targetId.equals(mTargetId)) {
            if (typingStatusSet.size() > 0) {
                String typingContentType = typingStatusSet.iterator().next().getTypingContentType();
                // The content type is matched against the message tag values of the text and voice
                // message classes; any other type changes nothing.
                MessageTag text = TextMessage.class.getAnnotation(MessageTag.class);
                MessageTag voice = VoiceMessage.class.getAnnotation(MessageTag.class);
                if (typingContentType.equals(text.value())) {
                    // Title changes go through mHandler, created with the activity on the main
                    // thread, rather than touching the view from the listener.
                    mHandler.sendEmptyMessage(MSG_SET_TEXT_TYPING_TITLE);
                } else if (typingContentType.equals(voice.value())) {
                    mHandler.sendEmptyMessage(MSG_SET_VOICE_TYPING_TITLE);
                }
            } else {
                // An empty set means typing stopped, so the saved title comes back.
                mHandler.sendEmptyMessage(MSG_SET_TARGET_TITLE);
            }
        }
    }

    @Override
    public void onChatCollectUser() {

    }

    @Override
    public void onChatReportUser() {

    }

    @Override
    public void onChatShieldUser() {

    }

    @Override
    public void onChatRemarkUser() {
        // The remark editor gets the target and the current title; its answer comes back under
        // REQ_MODIFY_REMARK_CODE.
        startActivityForResult(new Intent(mContext, ReplaceFragmentActivity.class)
                .putExtra("keyType", ReplaceFragmentActivity.TYPE_MODIFY_USER_REMARK)
                .putExtra("keyUserId", mTargetId).putExtra("keyName", mTitle), REQ_MODIFY_REMARK_CODE);
    }

    @Override
    public void onChatUserInfoChange(String title, String header) {
        // A null title becomes empty so the equals call below can run.
        if (mTitle == null) {
            mTitle = "";
        }
        // A changed title or avatar updates the nav title and refreshes the IM user info cache
        // with the new name and avatar.
        if (!mTitle.equals(title) || !CurrentUser.getUserIconById(mTargetId).equals(header)) {
            mTitle = title;
            nav_chat.setNavBarTitle(title);
            UserInfo info = new UserInfo(mTargetId, mTitle, Uri.parse(header));
            if (RongIM.getInstance() != null){
                RongIM.getInstance().refreshUserInfoCache(info);
            }
        }
    }

    private void isPushMessage(Intent intent) {
        if (intent == null){
            return;
        }
        // Launches whose rong-scheme URI has an isFromPush parameter take the push path; all
        // others go to the else branch. The caller has already checked that the data is present.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
            //push是通过以下判断得知的。
            LogUtils.e("是push过来的");
            // isFromPush=true always reconnects first.
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                isFromPush = true;
                enterActivity();
            } else {
                // Otherwise, while disconnected, a system conversation restarts the role's main
                // screen in a cleared task with the systemconversation flag, and any other
                // conversation reconnects first.
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(mContext, "2".equals(mRole) ? MainLawyerActivity.class : MainUserActivity.class);
                        mainIntent.putExtra("systemconversation", true);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    } else {
                        enterActivity();
                    }
                } else {
                    // While connected, a system conversation likewise goes to the main screen and
                    // this screen closes; any other conversation opens the chat fragment at once.
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(mContext, "2".equals(mRole) ? MainLawyerActivity.class : MainUserActivity.class);
                        mainIntent.putExtra("systemconversation", true);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        enterFragment();
                    }
                }
            }
        } else {
            // Without the push parameter, a disconnected client reconnects after 300 ms and a
            // connected one shows the fragment straight away.
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                new Handler().postDelayed(() -> enterActivity(),300);
            } else {
                enterFragment();
            }
        }
    }

    private void enterActivity() {
        // With no stored token there is nothing to connect with, so the screen closes.
        if (StringUtils.isEmpty(SharedPreUtils.getInstance().getRongToken())) {
            finish();
        } else {
            // The loading dialog is dismissed in both reconnect callbacks.
            showLoadingDialog();
            reconnect(SharedPreUtils.getInstance().getRongToken());
        }
    }

    private void enterFragment() {
        // replaceFragment puts the fragment into fl_chat_content; a role other than 1 or 2 gets
        // only a toast and no fragment.
        if ("2".equals(mRole)) {
            mCurrentFragment = LawyerChatFragment.newInstance(mTargetId,mTitle,mConversationType);
            replaceFragment(mCurrentFragment,R.id.fl_chat_content);
        }else if ("1".equals(mRole)) {
            mCurrentFragment = UserChatFragment.newInstance(mTargetId,mTitle,mConversationType);
            replaceFragment(mCurrentFragment,R.id.fl_chat_content);
        }else {
            ToastUtils.showShort(R.string.text_exception_user_role);
        }
    }

    /**
     * 重新连接融云服务器
     */
    private void reconnect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }

            @Override
            public void onSuccess(String userId) {
                dismissDialog();
                // After connecting, a system conversation is shown from the role's main screen, as
                // in isPushMessage; other conversations get the chat fragment.
                if (Conversation.ConversationType.SYSTEM.equals(mConversationType)) {
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(mContext, "2".equals(mRole) ? MainLawyerActivity.class : MainUserActivity.class);
                    mainIntent.putExtra("systemconversation", true);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                } else {
                    enterFragment();
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                dismissDialog();
                // A failed connect still opens the fragment.
                enterFragment();
            }
        });
    }

    /**
     * 发送自定义通知消息
     */
    private void sendMyNtfMsg(String code) {
        // The message carries the code, the sender's role and false, plus the sender's user info
        // taken from the IM cache by the current user id.
        MyNotificationMessage myNotificationMessage = MyNotificationMessage.obtain(code, UserInfoSingleton.getInstance().getGlobalUserRole(), false);
        myNotificationMessage.setUserInfo(RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId()));
        RongIM.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(mTargetId, mConversationType, myNotificationMessage), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Runs title changes and delayed notification sends on the main thread; the what values are
     * the constants declared above.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ChatActivity.MSG_SET_TEXT_TYPING_TITLE:
                    nav_chat.setNavBarTitle(getString(R.string.text_the_other_is_typing));
                    break;
                case ChatActivity.MSG_SET_VOICE_TYPING_TITLE:
                    nav_chat.setNavBarTitle(getString(R.string.text_the_other_is_talking));
                    break;
                case ChatActivity.MSG_SET_TARGET_TITLE:
                    // Restores the conversation title, which includes a remark set since the
                    // screen opened.
                    nav_chat.setNavBarTitle(ChatActivity.this.mTitle);
                    break;
                case ChatActivity.MSG_WHAT_SEND_MSG_TYPE1_CODE:
                    sendMyNtfMsg("1");
                    break;
                case ChatActivity.MSG_WHAT_SEND_MSG_TYPE2_CODE:
                    sendMyNtfMsg("2");
                    break;
                case ChatActivity.MSG_WHAT_SEND_MSG_TYPE5_CODE:
                    sendMyNtfMsg("5");
                    break;
            }
        }
    };

    /**
     * 只有特定的几个类型的消息才需要做处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMsgEventBus event) {
        // Codes 1 to 5 show a warning that a kind of contact detail may not be sent. Codes 6, 7
        // and 8 queue notification codes 1, 2 and 5 after DELAY_SEND_MSG, 100 ms. Any other code
        // is ignored.
        switch (event.getChatMsgType()) {
            case 1:
                showTips("不允许向用户直接发送微信");
                break;
            case 2:
                showTips("不允许向用户直接发送qq");
                break;
            case 3:
                showTips("不允许向用户直接发送手机或手机号");
                break;
            case 4:
                showTips("不允许向用户直接发送邮箱");
                break;
            case 5:
                showTips("不允许向用户直接发送5位或5位以上数字");
                break;
            case 6:
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_SEND_MSG_TYPE1_CODE, DELAY_SEND_MSG);
                break;
            case 7:
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_SEND_MSG_TYPE2_CODE, DELAY_SEND_MSG);
                break;
            case 8:
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_SEND_MSG_TYPE5_CODE, DELAY_SEND_MSG);
                break;
            case 4369:
            case 4370:
                // Codes 4369 and 4370 call judgeIsMonthly on the user fragment; when the lawyer
                // fragment is shown they do nothing.
                if (mCurrentFragment != null && mCurrentFragment instanceof UserChatFragment) {
                    ((UserChatFragment) mCurrentFragment).judgeIsMonthly();
                }
                break;
            default:
                break;
        }
    }

    private void showTips(String content) {
        // A single-button dialog: setShowCancel(false) removes the cancel choice.
        MaterialDialog.newInstance(new DialogParams().setContent(content)
                .setShowCancel(false)).show(getSupportFragmentManager(),"tips_dialog");
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Dropping queued messages keeps delayed sends and title changes from running after
            // destroy; the field is then nulled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the static typing listener drops the IM client's reference to this activity.
        RongIMClient.setTypingStatusListener(null);
        super.onDestroy();
    }


}
