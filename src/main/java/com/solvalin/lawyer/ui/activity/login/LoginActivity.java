/*
 * Signs the user in either by account and password or by phone and SMS code, and both paths share
 * mLoginCallback. The code path needs two steps in order: getVerifyCode stores the check factor
 * the server returns, and doLoginByCode will not send until that factor is set. It then passes the
 * factor with the code and the role chosen by the lawyer checkbox. On success the token, role and
 * user id go to UserInfoSingleton, and showMainActivity reads the role back from there to pick the
 * next screen before closing this one.
 */
package com.solvalin.lawyer.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.login.LoginJson;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.io.api.LoginApiIO;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;
import com.solvalin.lawyer.utils.ToastUtils;

/**
 * Login by account and password, or by phone and SMS code. The user's token, role and id are
 * kept in UserInfoSingleton, then the main screen of the role opens: role "2" the lawyer's,
 * any other the user's.
 */
public class LoginActivity extends BaseTranBarActivity {

    private EditText et_login_account;
    private EditText et_login_password;
    private EditText et_login_phone;
    private EditText et_login_code;
    private CheckBox cb_login_lawyer;

    /**
     * This is replaced each time a code is sent successfully and is kept after a failed login, so
     * another code can be tried against the same factor.
     */
    private String mCheckFactor;    // 获取验证码时服务器返回，验证码登录时带上

    @Override
    public int getTranBarResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitView() {
        et_login_account = findViewById(R.id.et_login_account);
        et_login_password = findViewById(R.id.et_login_password);
        et_login_phone = findViewById(R.id.et_login_phone);
        et_login_code = findViewById(R.id.et_login_code);
        cb_login_lawyer = findViewById(R.id.cb_login_lawyer);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitListener() {
        findViewById(R.id.btn_login_account).setOnClickListener(this);
        findViewById(R.id.btn_login_get_code).setOnClickListener(this);
        findViewById(R.id.btn_login_code).setOnClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_account:
                doLoginByAccount();
                break;
            case R.id.btn_login_get_code:
                getVerifyCode();
                break;
            case R.id.btn_login_code:
                doLoginByCode();
                break;
        }
    }

    private void doLoginByAccount() {
        // The account is trimmed, but the password is taken exactly as typed, so spaces in a
        // password are kept.
        String account = et_login_account.getText().toString().trim();
        String password = et_login_password.getText().toString();
        if (StringUtils.isEmpty(account)) {
            ToastUtils.showShort(R.string.text_input_account);
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.text_input_password);
            return;
        }
        showLoadingDialog();
        // The third argument is an empty string here, as is the matching last-but-one argument of
        // the code login.
        LoginApiIO.getInstance().doLoginByAccount(account, password, "", mLoginCallback);
    }

    private void getVerifyCode() {
        String phone = et_login_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.text_input_phone);
            return;
        }
        // No loading dialog is shown for this request, and this LoadingRequestCallback has no
        // dismiss action to go with one.
        CommonApiIO.getInstance().getVerifyCode(phone, new LoadingRequestCallback<>(json -> {
            mCheckFactor = json.getData().getCheckFactor();
            ToastUtils.showShort(R.string.text_verify_code_sent);
        }));
    }

    private void doLoginByCode() {
        String phone = et_login_phone.getText().toString().trim();
        String code = et_login_code.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.text_input_phone);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.text_input_verify_code);
            return;
        }
        if (StringUtils.isEmpty(mCheckFactor)) {
            ToastUtils.showShort(R.string.text_get_verify_code_first);
            return;
        }
        showLoadingDialog();
        // The role is "2" when the lawyer box is ticked and "1" otherwise; the account login sends
        // no role at all.
        LoginApiIO.getInstance().doLoginByVerificationCode(phone, mCheckFactor,
                cb_login_lawyer.isChecked() ? "2" : "1", code, "", mLoginCallback);
    }

    /**
     * One callback object serves both login paths. It is built together with the activity, so its
     * dismiss action is bound to this instance.
     */
    private final APIRequestCallback<LoginJson, Tuple2<Integer, String>> mLoginCallback =
            new LoadingRequestCallback<>(this::dismissDialog, loginJson -> {
                // 验证码登录成功时 data 可能为空
                if (loginJson.getData() == null) {
                    ToastUtils.showShort(R.string.text_login_fail);
                    return;
                }
                // The data entity is converted to a fastjson JSONObject so that token, role and
                // userid can be read by key, whatever the entity's own type is.
                JSONObject data = (JSONObject) JSON.toJSON(loginJson.getData());
                UserInfoSingleton.getInstance().saveUserInfo(data.getString("token"),
                        data.getString("role"), data.getString("userid"));
                showMainActivity();
            });

    private void showMainActivity() {
        Intent intent = new Intent();
        // Role "2" opens the lawyer's main screen. Any other role, including null, opens the
        // user's, because equals is called on the literal.
        if ("2".equals(UserInfoSingleton.getInstance().getGlobalUserRole())) {
            intent.setClass(mContext, MainLawyerActivity.class);
        } else {
            intent.setClass(mContext, MainUserActivity.class);
        }
        startActivity(intent);
        // finish removes the login screen, so pressing back on the main screen does not return to
        // it.
        finish();
    }
}
