/*
 * Runs a two-step gold lawyer authentication flow in the single container fl_lawyer_gold_auth. The
 * step-1 fragment is added during setup. When step 1 reports a chosen condition through
 * onGoldAuthConditionChoose, a fresh step-2 fragment is built from those eight values and swapped
 * in under a new nav title. The nav-bar back button and the hardware back key both go through
 * doFinish: on step 2 it returns to step 1, otherwise it closes the activity. mCurrentFragment
 * tracks which fragment is showing, and each switch replaces it with switchFragment's return
 * value.
 */
package com.solvalin.lawyer.ui.activity.lawyer.data.auth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.lawyer.auth.LawyerGoldAuthStep1Fragment;
import com.solvalin.lawyer.ui.fragment.lawyer.auth.LawyerGoldAuthStep2Fragment;

public class LawyerGoldAuthActivity extends BaseTranBarActivity implements OnNavigationBarClickListener , LawyerGoldAuthStep1Fragment.OnGoldAuthChooseConditionListener {
    private NavigationBarLayout nav_lawyer_gold_auth;
    private LawyerGoldAuthStep1Fragment mAuthConditionFragment;
    private LawyerGoldAuthStep2Fragment mAuthInfoFragment;
    /**
     * Fragment now in the container. doFinish compares it by reference with mAuthInfoFragment to
     * decide whether back means returning to step 1 or closing the activity.
     */
    private BaseFragment mCurrentFragment;

    @Override
    protected void onInitView() {
        nav_lawyer_gold_auth = findViewById(R.id.nav_lawyer_gold_auth);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    protected void onInitListener() {
        nav_lawyer_gold_auth.setOnNavigationBarClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onBackClick(View view) {
        doFinish();
    }

    @Override
    public void onEditClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here sends the hardware key down the same step-aware path as the
        // nav-bar back button, instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * do finish activity
     */
    private void doFinish() {
        if (mCurrentFragment == mAuthInfoFragment) {
            toChooseConditionPage();
        } else {
            finish();
        }
    }

    private void initFragment() {
        if (mAuthConditionFragment == null) {
            mAuthConditionFragment = LawyerGoldAuthStep1Fragment.newInstance();
        }
        // addFragment's return value becomes the current fragment, so the first later
        // switchFragment call knows what it is switching away from.
        mCurrentFragment = addFragment(mAuthConditionFragment, R.id.fl_lawyer_gold_auth);
    }


    private void toChooseConditionPage() {
        // The existing step-1 instance is reused when returning from step 2. A new one is built
        // only if none exists yet.
        if (mAuthConditionFragment == null) {
            mAuthConditionFragment = LawyerGoldAuthStep1Fragment.newInstance();
        }
        nav_lawyer_gold_auth.setNavBarTitle(R.string.text_gold_lawyer_auth);
        mCurrentFragment = switchFragment(mCurrentFragment, mAuthConditionFragment, R.id.fl_lawyer_gold_auth);
    }

    private void toFillInfoPage(String token, String domainId, String productVersionCodeTag, String lawCode, String productCodeTag , String certificateNo , String rootType , String descId) {
        // Each choice builds step 2 anew with its own arguments; the one of an earlier choice is removed.
        if (mAuthInfoFragment != null) getSupportFragmentManager().beginTransaction().remove(mAuthInfoFragment).commitAllowingStateLoss();
        mAuthInfoFragment = LawyerGoldAuthStep2Fragment.newInstance(token, domainId, productVersionCodeTag, lawCode, productCodeTag , certificateNo , rootType, descId);
        // The title changes to the complete-info text before the switch. toChooseConditionPage
        // puts the gold-auth title back on return.
        nav_lawyer_gold_auth.setNavBarTitle(R.string.text_complete_info);
        mCurrentFragment = switchFragment(mCurrentFragment, mAuthInfoFragment, R.id.fl_lawyer_gold_auth);
    }

    @Override
    public void onGoldAuthConditionChoose(String token, String domainId, String productVersionCodeTag, String lawCode, String productCodeTag , String certificateNo , String rootType , String descId) {
        toFillInfoPage(token, domainId, productVersionCodeTag, lawCode, productCodeTag , certificateNo , rootType, descId);
    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_lawyer_gold_auth;
    }
}
