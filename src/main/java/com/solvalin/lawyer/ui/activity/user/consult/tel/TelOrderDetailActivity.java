package com.solvalin.lawyer.ui.activity.user.consult.tel;

import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.user.consult.order.UTelOrderDetailFragment;

/**
 * Hosts UTelOrderDetailFragment for the phone order "keyOrderId" with the lawyer "keyLawyerId",
 * named "keyName".
 */
public class TelOrderDetailActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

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
        nav_replace_fragment_name.setNavBarTitle(R.string.text_detail);
        replaceFragment(UTelOrderDetailFragment.newInstance(getStringExtra("keyOrderId"),
                getStringExtra("keyLawyerId"), getStringExtra("keyName")), R.id.fl_replace_fragment);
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
