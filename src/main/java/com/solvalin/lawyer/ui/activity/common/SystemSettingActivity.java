/*
 * Shows the settings screen that fits the signed-in user's role and can report a result to the
 * caller. The fragment is chosen once in onInitData and kept in mCurrentFragment. Both the nav
 * bar's back button and the hardware back key go through doFinish, which checks that fragment
 * before finishing.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.fragment.lawyer.me.setting.LSystemSettingFragment;
import com.solvalin.lawyer.ui.fragment.user.me.setting.USystemSettingFragment;

public class SystemSettingActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    private NavigationBarLayout nav_system_setting;

    /**
     * This holds the fragment returned by replaceFragment, and doFinish inspects it for the result
     * flag.
     */
    private BaseFragment mCurrentFragment;

    @Override
    protected void onInitView() {
        nav_system_setting = findViewById(R.id.nav_system_setting);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // role "2" gets the lawyer settings, everyone else the user settings
        mCurrentFragment = replaceFragment("2".equals(UserInfoSingleton.getInstance().getGlobalUserRole()) ?
                new LSystemSettingFragment() : new USystemSettingFragment(), R.id.fl_system_setting);
    }

    @Override
    protected void onInitListener() {
        nav_system_setting.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        doFinish();
    }

    @Override
    public void onEditClick(View v) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_system_setting;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that finishing always goes through the result check instead of
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the lawyer fragment can set RESULT_FIRST_USER, and only when its isNeedSetResult is
     * true. The user fragment, or a null fragment, finishes without setting a result.
     */
    private void doFinish() {
        if (mCurrentFragment != null) {
            if (mCurrentFragment instanceof LSystemSettingFragment && ((LSystemSettingFragment) mCurrentFragment).isNeedSetResult()) {
                setResult(RESULT_FIRST_USER);
            }
        }
        finish();
    }
}
