/*
 * Shows the logged-in user's avatar, nickname and mobile number, with links to nickname editing,
 * the order list and settings. getUserInfo fetches the profile on each resume and each time the
 * fragment is unhidden, not in onInitData. A nickname changed on another screen therefore appears
 * when the user comes back.
 */
package com.solvalin.lawyer.ui.fragment.user.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.activity.common.SystemSettingActivity;
import com.solvalin.lawyer.ui.activity.user.consult.UserConsultActivity;
import com.solvalin.lawyer.utils.GlideUtils;

/**
 * 用户 - 我的：头像、昵称（点击修改）、手机号，我的订单与系统设置
 */
public class UMyFragment extends BaseFragment {

    private ImageView iv_u_my_avatar;
    private TextView tv_u_my_nickname;
    private TextView tv_u_my_mobile;

    public static UMyFragment newInstance() {
        return new UMyFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_u_my;
    }

    @Override
    protected void onInitView(View rootView) {
        iv_u_my_avatar = rootView.findViewById(R.id.iv_u_my_avatar);
        tv_u_my_nickname = rootView.findViewById(R.id.tv_u_my_nickname);
        tv_u_my_mobile = rootView.findViewById(R.id.tv_u_my_mobile);
        // Only these three views send clicks to widgetClick.
        tv_u_my_nickname.setOnClickListener(this);
        rootView.findViewById(R.id.tv_u_my_orders).setOnClickListener(this);
        rootView.findViewById(R.id.tv_u_my_setting).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
    }

    /** Loaded whenever the tab is shown again, so a nickname saved meanwhile shows. */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not resume it, so this path reloads the profile too.
        if (!hidden) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        UserApiIO.getInstance().getUserInfo(new LoadingRequestCallback<>(json -> {
            // The user object is converted to a JSONObject so its fields can be read by key name.
            JSONObject uinfo = (JSONObject) JSON.toJSON(json.getData().getUinfo());
            tv_u_my_nickname.setText(StringUtils.getNoNullString(uinfo.getString("nickname")));
            tv_u_my_mobile.setText(StringUtils.getNoNullString(uinfo.getString("mobile")));
            // The avatar value goes to GlideUtils unchanged, to be loaded into the image view.
            GlideUtils.loadAvatar(mContext, iv_u_my_avatar, uinfo.getString("avatar"));
        }));
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.tv_u_my_nickname) {
            // The nickname now on screen travels as "keyName", so the edit screen can start from
            // it.
            startActivity(new Intent(mContext, ReplaceFragmentActivity.class)
                    .putExtra("keyType", ReplaceFragmentActivity.TYPE_MODIFY_NICKNAME)
                    .putExtra("keyName", tv_u_my_nickname.getText().toString()));
        } else if (v.getId() == R.id.tv_u_my_orders) {
            startActivity(new Intent(mContext, UserConsultActivity.class));
        } else if (v.getId() == R.id.tv_u_my_setting) {
            startActivity(new Intent(mContext, SystemSettingActivity.class));
        }
    }
}
