/*
 * Sends a conversation-list launch on to a main screen. A rong-scheme URI carrying a push
 * parameter goes on only when that parameter is true, and every other launch goes on at once.
 * judgeActivity opens the user main screen for role 1 and the lawyer one for role 2. Any other
 * role gets the login screen in a cleared task.
 */
package com.solvalin.lawyer.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.login.LoginActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;

/**
 * 会话列表
 */
public class ChatListActivity extends BaseTranBarActivity {

    @Override
    public int getTranBarResID() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // With no intent there is nothing to route, so the screen closes.
        if (getIntent() == null) {
            finish();
            return;
        }
        // A push launch whose push value is anything other than true opens nothing.
        if (getIntent().getData().getScheme().equals("rong") && getIntent().getData().getQueryParameter("push") != null) {
            //push 为 true 是 push 进来的
            if (getIntent().getData().getQueryParameter("push").equals("true")) {
                judgeActivity();
            }
        } else {
            //判断当前身份，使用那一个 MainActivity
            judgeActivity();
        }
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    private void judgeActivity() {
        if ("1".equals(UserInfoSingleton.getInstance().getGlobalUserRole())) {
            Intent intent = new Intent(mContext,MainUserActivity.class);
            startActivity(intent);
        } else if ("2".equals(UserInfoSingleton.getInstance().getGlobalUserRole())) {
            Intent intent = new Intent(mContext,MainLawyerActivity.class);
            startActivity(intent);
        } else {
            toLoginActivity();
        }
    }

    private void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes login the only activity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
