/*
 * Shows either the general or the order message list for a system conversation, chosen by the
 * keyType extra. Before that, it marks the conversation as read in RongIM, using the keyId extra
 * as the target id. The back button finishes the activity, and the other navigation callbacks are
 * empty.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.common.OrderMessageFragment;
import com.solvalin.lawyer.ui.fragment.common.SystemMessageFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class SystemMessageActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    public static final int TYPE_SYSTEM_MSG_COMMON = 1;

    public static final int TYPE_SYSTEM_MSG_ORDER = 2;

    private NavigationBarLayout nav_system_msg;

    /**
     * This is read from the intent and used only for the unread clear in onInitData.
     */
    private String mTargetId;

    @Override
    protected void onInitView() {
        nav_system_msg = findViewById(R.id.nav_system_msg);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mTargetId = getStringExtra("keyId");
        // The clear runs before the type switch, so it happens even when keyType matches neither
        // list. It is skipped when RongIM has no instance or keyId is missing.
        if (RongIM.getInstance() != null && mTargetId != null) {
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, mTargetId, null);
        }
        // An unknown type adds no fragment and sets no title, which leaves the container empty.
        switch (getIntExtra("keyType")) {
            case TYPE_SYSTEM_MSG_COMMON:
                nav_system_msg.setNavBarTitle(R.string.text_system_message);
                replaceFragment(SystemMessageFragment.newInstance(), R.id.fl_system_msg);
                break;
            case TYPE_SYSTEM_MSG_ORDER:
                nav_system_msg.setNavBarTitle(R.string.text_order_message);
                replaceFragment(OrderMessageFragment.newInstance(), R.id.fl_system_msg);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onInitListener() {
        nav_system_msg.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_system_message;
    }
}
