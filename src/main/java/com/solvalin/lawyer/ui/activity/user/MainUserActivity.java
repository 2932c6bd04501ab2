package com.solvalin.lawyer.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.permission.MPermission;
import com.melrovel.library.permission.annotation.OnMPermissionDenied;
import com.melrovel.library.permission.annotation.OnMPermissionGranted;
import com.melrovel.library.permission.annotation.OnMPermissionNeverAskAgain;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.textview.DragPointView;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.common.RongTokenJson;
import com.solvalin.lawyer.entity.event.RongConnectSuccessEvent;
import com.solvalin.lawyer.entity.tab.TabbarEntity;
import com.solvalin.lawyer.im.RongUserInfoManager;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.ui.fragment.user.aid.LawAidHomeFragment;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublicAnswerConsultFragment;
import com.solvalin.lawyer.ui.fragment.user.home.UHomeFragment;
import com.solvalin.lawyer.ui.fragment.user.me.UMyFragment;
import com.solvalin.lawyer.ui.fragment.user.message.UMessageHomeFragment;
import com.solvalin.lawyer.ui.widget.nav.TabBarLayout;
import com.solvalin.lawyer.utils.SharedPreUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainUserActivity extends BaseTranBarActivity implements TabBarLayout.OnTabBarClickListener,
        UPublicAnswerConsultFragment.OnJumpToPublicAnswerConsultListener,
        DragPointView.OnDragListener, IUnReadMessageObserver {
    private final long DURATION_GET_RONG_TOKEN = 3000;
    /**
     * 类型 - 主页
     */
    public static final int TYPE_PAGE_TO_HOME_PAGE = 1;
    /**
     * 类型 - 消息
     */
    public static final int TYPE_PAGE_TO_MSG_QUES = 2;

    /**
     * 类型 - 咨询
     */
    public static final int TYPE_PAGE_TO_CONSULT_PUBLISH = 3;

    private UHomeFragment mHomePageFragment;    // 首页fragment

    private UMessageHomeFragment mMessageFragment;              // 消息fragment

    private LawAidHomeFragment mLegalAidFragment;           // 法律援助fragment

    private UPublicAnswerConsultFragment mConsultFragment;      // 问答fragment

    private UMyFragment mMyFragment;                // 个人中心

    private BaseFragment mCurrentFragment;     // 当前页面

    private TabBarLayout tab_bar_user_main;           // 主要的tabbar

    private final int MSG_GET_RONG_TOKEN = 0X01;

    private final String[] BASIC_PERMISSIONS={Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public int getTranBarResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitView() {
        tab_bar_user_main = (TabBarLayout) findViewById(R.id.tab_bar_user_main);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }
        initTabBarList();
        initHomeFragment();
        getRongToken();
        requestBasicPermission();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        setIntent(intent);
        switch (getIntExtra("keyType")) {
            case TYPE_PAGE_TO_CONSULT_PUBLISH:
                tab_bar_user_main.changeTabBar(2);
                toConsultPage();
                break;
            case TYPE_PAGE_TO_HOME_PAGE:
                toHomePage();
                tab_bar_user_main.changeTabBar(0);
                break;
        }
    }

    @Override
    protected void onInitListener() {
        tab_bar_user_main.setOnTabBarClickListener(this);
        tab_bar_user_main.setOnDragPointClickListener(1, this);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTabBarClick(View tabView, int index) {
        switch (index) {
            case 0:
                toHomePage();
                break;
            case 1:
                toMessagePage();
                break;
            case 2:
                toConsultPage();
                break;
            case 3:
                toLegalAidPage();
                break;
            case 4:
                toUserPage();
                break;
        }
        return false;
    }

    /**
     * 初始化Tabbar数据源
     */
    private void initTabBarList() {
        List<TabbarEntity> list = new ArrayList<>(5);
        list.add(new TabbarEntity(R.string.text_home_page, R.mipmap.icon_tab_home_n, R.mipmap.icon_tab_home_p));
        list.add(new TabbarEntity(R.string.text_message, R.mipmap.icon_tab_message_n, R.mipmap.icon_tab_message_p,
                true));
        list.add(new TabbarEntity(R.string.text_consult, R.mipmap.icon_tab_consult_n, R.mipmap.icon_tab_consult_p));
        list.add(new TabbarEntity(R.string.text_legal_aid, R.mipmap.icon_tab_legal_aid_n,
                R.mipmap.icon_tab_legal_aid_p));
        list.add(new TabbarEntity(R.string.text_me, R.mipmap.icon_tab_me_n, R.mipmap.icon_tab_me_p));

        tab_bar_user_main.setTabBarData(list);
    }

    /**
     * Fragment - 初始化基本界面
     */
    private void initHomeFragment() {
        if (mConsultFragment == null) {
            mConsultFragment = UPublicAnswerConsultFragment.newInstance();
        }
        mCurrentFragment = addFragment(mConsultFragment, R.id.fl_user_main);
    }

    /**
     * Fragment - 首页界面
     */
    private void toHomePage() {
        if (mHomePageFragment == null) {
            mHomePageFragment = UHomeFragment.newInstance();
        }
        mCurrentFragment = switchFragment(mCurrentFragment, mHomePageFragment, R.id.fl_user_main);
    }

    /**
     * Fragment - 消息
     */
    private void toMessagePage() {
        if (mMessageFragment == null) {
            mMessageFragment = UMessageHomeFragment.newInstance();
        }
        mCurrentFragment = switchFragment(mCurrentFragment, mMessageFragment, R.id.fl_user_main);
    }

    /**
     * Fragment - 问答
     */
    private void toConsultPage() {
        if (mConsultFragment == null) {
            mConsultFragment = UPublicAnswerConsultFragment.newInstance();
        }
        mCurrentFragment = switchFragment(mCurrentFragment, mConsultFragment, R.id.fl_user_main);
    }

    /**
     * Fragment - 法律援助
     */
    private void toLegalAidPage() {
        if (mLegalAidFragment == null) {
            mLegalAidFragment = LawAidHomeFragment.newInstance();
        }
        mCurrentFragment = switchFragment(mCurrentFragment, mLegalAidFragment, R.id.fl_user_main);
    }

    /**
     * Fragment - 我的
     */
    private void toUserPage() {
        if (mMyFragment == null) {
            mMyFragment = UMyFragment.newInstance();
        }
        mCurrentFragment = switchFragment(mCurrentFragment, mMyFragment, R.id.fl_user_main);
    }

    @Override
    public void jumpToPublicAnswerConsult() {
        tab_bar_user_main.changeTabBar(2);
        toConsultPage();
    }

    @Override
    public void onDragOut() {
        tab_bar_user_main.setTabRedDot(1, 0);
        if (RongIM.getInstance() == null) {
            return;
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {
                    for (Conversation c : conversations) {
                        RongIM.getInstance().clearMessagesUnreadStatus(c.getConversationType(), c.getTargetId(), null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, mConversationsTypes);
    }

    @Override
    public void onCountChanged(int count) {
        tab_bar_user_main.setTabRedDot(1, count);
    }

    private final Conversation.ConversationType[] mConversationsTypes = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.APP_PUBLIC_SERVICE};


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RongConnectSuccessEvent event) {
        // Every connect, the next user's too, watches the unread count; the store opens once.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, mConversationsTypes);
        if (!RongUserInfoManager.getInstance().isOpenDB()) {
            RongUserInfoManager.getInstance().openDB();
        }
    }

    private int connectRongCount = 3;

    /**
     * 获取融云token
     */
    private void getRongToken() {
        String token = SharedPreUtils.getInstance().getRongToken();
        if (!StringUtils.isEmpty(token)) {
            connectRongIM(token);
            return;
        }
        CommonApiIO.getInstance().getRongToken(new APIRequestCallback<RongTokenJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(RongTokenJson rongTokenJson) {
                SharedPreUtils.getInstance().saveRongToken(rongTokenJson.getData().getToken());
                connectRongIM(rongTokenJson.getData().getToken());
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if (connectRongCount >= 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_GET_RONG_TOKEN, DURATION_GET_RONG_TOKEN);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 连接融云
     *
     * @param token
     */
    private void connectRongIM(String token) {
        LogUtils.d("rong token loaded");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userid) {
                LogUtils.e("onTokenSuccess=====userid=" + userid);
                // Posted from the looper: the callback can come before onInitListener registers.
                mHandler.post(() -> EventBus.getDefault().post(new RongConnectSuccessEvent()));
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtils.e("onTokenError===errorCode=" + errorCode.getValue());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    private void requestBasicPermission() {
        if(SharedPreUtils.getInstance().isRequestPermission()){
            return;
        }
        SharedPreUtils.getInstance().saveRequestPermission(true);
        MPermission.printMPermissionResult(true, MainUserActivity.this, BASIC_PERMISSIONS);
        MPermission.with(MainUserActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private static final int BASIC_PERMISSION_REQUEST_CODE = 10000;

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){
        try {
            LogUtils.e("授权成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, MainUserActivity.this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed(){
        try {
            LogUtils.e("未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, MainUserActivity.this, BASIC_PERMISSIONS);
    }

    @Override
    protected void onDestroy() {
        UserInfoSingleton.getInstance().destroyUserSingleton();
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHomePageFragment = null;
        mMessageFragment = null;
        mConsultFragment = null;
        mLegalAidFragment = null;
        mCurrentFragment = null;
        super.onDestroy();
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_RONG_TOKEN:
                    connectRongCount--;
                    getRongToken();
                    break;

            }
        }

    };
}
