/*
 * Checks the three password fields locally before making a single request. Only when every check
 * passes does it open a loading dialog and call doModifyPassword; on success it shows a toast and
 * closes the screen.
 */
package com.solvalin.lawyer.ui.fragment.user.me.data;

import android.view.View;
import android.widget.EditText;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

/**
 * Changes the password (UserApiIO.doModifyPassword): the old one, the new one and the new one
 * again, all required; the two new ones must match.
 */
public class ModifyPasswordFragment extends BaseFragment {

    private EditText et_old_password, et_new_password, et_confirm_password;

    public static ModifyPasswordFragment newInstance() {
        return new ModifyPasswordFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected void onInitView(View rootView) {
        et_old_password = rootView.findViewById(R.id.et_old_password);
        et_new_password = rootView.findViewById(R.id.et_new_password);
        et_confirm_password = rootView.findViewById(R.id.et_confirm_password);
        rootView.findViewById(R.id.btn_modify_password).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    protected void widgetClick(View v) {
        // The values are not trimmed, so a password made only of spaces counts as entered.
        String oldPassword = et_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        // The confirm field has no empty check of its own: it must equal a non-empty new password,
        // so it cannot be empty. If both new fields are empty, this hint is shown rather than the
        // mismatch one.
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            ToastUtils.showShort(R.string.text_hint_password);
            return;
        }
        if (!newPassword.equals(et_confirm_password.getText().toString())) {
            ToastUtils.showShort(R.string.text_password_not_same);
            return;
        }
        // Reached only after both checks pass, so a rejected form never opens the dialog;
        // dismissDialog, the callback's first argument, closes it.
        showLoadingDialog();
        UserApiIO.getInstance().doModifyPassword(oldPassword, newPassword, new LoadingRequestCallback<>(this::dismissDialog, json -> {
            ToastUtils.showShort(R.string.text_commit_success);
            finish();
        }));
    }
}
