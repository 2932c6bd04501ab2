package com.solvalin.lawyer.ui.activity.user.lawyers;

import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;

public class TelOnlineLawyerActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    private NavigationBarLayout nav_tel_online_lawyer;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_tel_online_lawyer;
    }

    @Override
    protected void onInitView() {
        nav_tel_online_lawyer = findViewById(R.id.nav_tel_online_lawyer);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitListener() {
        nav_tel_online_lawyer.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }
}
