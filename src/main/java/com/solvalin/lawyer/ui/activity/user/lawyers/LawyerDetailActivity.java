package com.solvalin.lawyer.ui.activity.user.lawyers;

import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;

public class LawyerDetailActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    private NavigationBarLayout nav_lawyer_detail;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_lawyer_detail;
    }

    @Override
    protected void onInitView() {
        nav_lawyer_detail = findViewById(R.id.nav_lawyer_detail);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitListener() {
        nav_lawyer_detail.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }
}
