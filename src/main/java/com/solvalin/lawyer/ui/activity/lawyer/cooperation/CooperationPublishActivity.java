package com.solvalin.lawyer.ui.activity.lawyer.cooperation;

import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.lawyer.cooperation.CooperationPublishFragment;

/**
 * Hosts CooperationPublishFragment for the type in "keyCooperationType" ("1", "3" or "4"); the
 * fragment closes this screen once published.
 */
public class CooperationPublishActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    private NavigationBarLayout nav_replace_fragment_name;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_replace_fragment;
    }

    @Override
    protected void onInitView() {
        nav_replace_fragment_name = findViewById(R.id.nav_replace_fragment_name);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        nav_replace_fragment_name.setNavBarTitle(R.string.text_cooperation_publish);
        replaceFragment(CooperationPublishFragment.newInstance(getStringExtra("keyCooperationType")), R.id.fl_replace_fragment);
    }

    @Override
    protected void onInitListener() {
        nav_replace_fragment_name.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }
}
