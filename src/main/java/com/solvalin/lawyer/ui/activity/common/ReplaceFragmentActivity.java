/*
 * Hosts one of several small edit or detail screens in a single container. The int extra keyType
 * picks which fragment goes into fl_replace_fragment and which title the navigation bar shows.
 * Each fragment gets its inputs from further string or boolean extras. Callers launch the activity
 * with one of the TYPE_ constants plus the extras that type reads. The nav bar's back button
 * finishes the activity, and its other callbacks do nothing.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.common.MessagePushFragment;
import com.solvalin.lawyer.ui.fragment.common.ModifyDataFragment;
import com.solvalin.lawyer.ui.fragment.lawyer.me.data.ModifyUserRemarkFragment;
import com.solvalin.lawyer.ui.fragment.user.consult.AddQuesFragment;
import com.solvalin.lawyer.ui.fragment.user.consult.AddRewardFragment;
import com.solvalin.lawyer.ui.fragment.user.consult.AdoptReplyFragment;
import com.solvalin.lawyer.ui.fragment.user.me.data.ModifyNameFragment;
import com.solvalin.lawyer.ui.fragment.user.me.data.ModifyPasswordFragment;

public class ReplaceFragmentActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    /**
     * These are the values of the keyType extra, and each one selects a case in onInitData. A
     * value outside 1 to 8 gives an empty white container.
     */
    public static final int TYPE_MODIFY_NICKNAME = 1;

    public static final int TYPE_MODIFY_PASSWORD = 2;

    public static final int TYPE_MODIFY_USER_REMARK = 3;

    public static final int TYPE_MODIFY_PERSONAL_PROFILE = 4;

    public static final int TYPE_ADD_CONSULT_REWARD = 5;

    public static final int TYPE_ADD_CONSULT_QUES = 6;

    public static final int TYPE_CONSULT_REPLY_INFO = 7;

    public static final int TYPE_MSG_PUSH_SETTING = 8;

    /**
     * This is set in onInitView and used in onInitData and onInitListener, so it has to be found
     * before either of them runs.
     */
    private NavigationBarLayout nav_replace_fragment_name;

    @Override
    protected void onInitView() {
        nav_replace_fragment_name = findViewById(R.id.nav_replace_fragment_name);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Each case reads only the extras its fragment needs. For example, TYPE_ADD_CONSULT_QUES
        // reads keyOrderId and keyTextContent, while TYPE_MODIFY_PASSWORD and
        // TYPE_MSG_PUSH_SETTING read none.
        switch (getIntExtra("keyType")) {
            case TYPE_MODIFY_NICKNAME:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_nickname);
                replaceFragment(ModifyNameFragment.newInstance(getStringExtra("keyName")), R.id.fl_replace_fragment);
                break;
            case TYPE_MODIFY_PASSWORD:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_modify_password);
                replaceFragment(ModifyPasswordFragment.newInstance(), R.id.fl_replace_fragment);
                break;
            case TYPE_MODIFY_USER_REMARK:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_modify_remark);
                // The remark screen is the only case that takes two strings, the user id and the
                // name, in that order.
                replaceFragment(ModifyUserRemarkFragment.newInstance(getStringExtra("keyUserId"),
                        getStringExtra("keyName")), R.id.fl_replace_fragment);
                break;
            case TYPE_MODIFY_PERSONAL_PROFILE:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_personal_profile);
                // The literal 4 passed to ModifyDataFragment has the same value as
                // TYPE_MODIFY_PERSONAL_PROFILE, so changing only one of the two makes them differ.
                replaceFragment(ModifyDataFragment.newInstance(4, getStringExtra("keyTextContent")), R.id.fl_replace_fragment);
                break;
            case TYPE_ADD_CONSULT_REWARD:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_add_reward);
                replaceFragment(AddRewardFragment.newInstance(getStringExtra("keyOrderId")), R.id.fl_replace_fragment);
                break;
            case TYPE_ADD_CONSULT_QUES:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_ques_supplementary);
                replaceFragment(AddQuesFragment.newInstance(getStringExtra("keyOrderId"), getStringExtra("keyTextContent")), R.id.fl_replace_fragment);
                break;
            case TYPE_CONSULT_REPLY_INFO:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_detail);
                // keyBoolean is the only boolean extra this activity reads, and it goes unchanged
                // to AdoptReplyFragment as the second argument.
                replaceFragment(AdoptReplyFragment.newInstance(getStringExtra("keyId"),
                        getBooleanExtra("keyBoolean")), R.id.fl_replace_fragment);
                break;
            case TYPE_MSG_PUSH_SETTING:
                nav_replace_fragment_name.setNavBarTitle(R.string.text_msg_push);
                replaceFragment(MessagePushFragment.newInstance(), R.id.fl_replace_fragment);
                break;
            default:
                // With no matching type, no fragment is added and no title is set; only the
                // container's background is turned white.
                findViewById(R.id.fl_replace_fragment).setBackgroundColor(Color.WHITE);
                break;
        }
    }

    @Override
    protected void onInitListener() {
        nav_replace_fragment_name.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        // Back only finishes the activity and sets no result, so a caller waiting for one receives
        // the platform default.
        finish();
    }

    @Override
    public void onEditClick(View v) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_replace_fragment;
    }
}
