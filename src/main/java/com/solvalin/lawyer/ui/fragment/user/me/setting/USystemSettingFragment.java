/*
 * The five settings rows all go through widgetClick, which picks the action by view id. The three
 * server actions share the callback helper: it opens the loading dialog when the request is built
 * and runs a Runnable on success without reading the answer's content. A subclass can replace the
 * permission screen through getPermissionActivity.
 */
package com.solvalin.lawyer.ui.fragment.user.me.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.io.api.LoginApiIO;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.activity.login.LoginActivity;
import com.solvalin.lawyer.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

/**
 * The user's settings: the password, the permission screen, feedback (CommonApiIO.doFeedback), applying to
 * cancel the account (LoginApiIO.doCancelAccount) and logging out (LoginApiIO.doLogout), which
 * forgets the user and opens the login screen.
 */
public class USystemSettingFragment extends BaseFragment {

    private EditText et_setting_feedback;

    /** Set once the cancellation of the account was applied for. */
    protected boolean isCancelAccountApplied;

    @Override
    protected int getResID() {
        return R.layout.fragment_system_setting;
    }

    @Override
    protected void onInitView(View rootView) {
        et_setting_feedback = rootView.findViewById(R.id.et_setting_feedback);
        rootView.findViewById(R.id.tv_setting_password).setOnClickListener(this);
        rootView.findViewById(R.id.tv_setting_permission).setOnClickListener(this);
        rootView.findViewById(R.id.btn_setting_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.tv_setting_cancel_account).setOnClickListener(this);
        rootView.findViewById(R.id.btn_setting_logout).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onInitListener() {
    }

    /** The permission screen of this side. */
    protected Class<?> getPermissionActivity() {
        // A subclass that needs a different permission screen overrides this; here it is
        // PermisionSettingActivity.
        return PermisionSettingActivity.class;
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.tv_setting_password) {
            startActivity(new Intent(mContext, ReplaceFragmentActivity.class)
                    .putExtra("keyType", ReplaceFragmentActivity.TYPE_MODIFY_PASSWORD));
        } else if (v.getId() == R.id.tv_setting_permission) {
            startActivity(new Intent(mContext, getPermissionActivity()));
        } else if (v.getId() == R.id.btn_setting_feedback) {
            // The text is trimmed, so feedback made only of spaces is refused with the hint and no
            // request is sent.
            String feedback = et_setting_feedback.getText().toString().trim();
            if (feedback.isEmpty()) {
                ToastUtils.showShort(R.string.text_hint_feedback);
                return;
            }
            CommonApiIO.getInstance().doFeedback(feedback, callback(() -> {
                // The box is emptied only after success, so a failed send keeps the text for
                // another try.
                et_setting_feedback.setText("");
                ToastUtils.showShort(R.string.text_commit_success);
            }));
        } else if (v.getId() == R.id.tv_setting_cancel_account) {
            LoginApiIO.getInstance().doCancelAccount(callback(() -> {
                // The screen stays open; only the flag and a toast record the application.
                isCancelAccountApplied = true;
                ToastUtils.showShort(R.string.text_cancel_account_applied);
            }));
        } else if (v.getId() == R.id.btn_setting_logout) {
            LoginApiIO.getInstance().doLogout(callback(() -> {
                // The stored user and the singleton are cleared first, then the IM connection is
                // logged out, and only then does the login screen open.
                UserInfoSingleton.getInstance().saveUserInfo(null, null, null);
                UserInfoSingleton.getInstance().destroyUserSingleton();
                RongIMClient.getInstance().logout();
                // NEW_TASK together with CLEAR_TASK clears the task before LoginActivity starts,
                // so Back cannot return to a logged-in screen.
                startActivity(new Intent(mContext, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }));
        }
    }

    /** Shows the loading dialog until the answer; success runs onSuccess, an error is shown. */
    private APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback(final Runnable onSuccess) {
        // This runs while the request's argument is being built, so the dialog opens just before
        // the request is sent.
        showLoadingDialog();
        return new LoadingRequestCallback<>(this::dismissDialog, json -> onSuccess.run());
    }
}
