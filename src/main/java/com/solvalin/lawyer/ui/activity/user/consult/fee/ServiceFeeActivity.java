/*
 * Hosts one of four fee fragments in the fl_service_fee container, chosen by the "keyType" int
 * extra. The same extra also picks the navigation bar title. Each fragment gets its ids from
 * string extras read at that moment. A type other than the four constants adds no fragment and
 * only paints the container white. Tapping back on the navigation bar closes the screen.
 */
package com.solvalin.lawyer.ui.activity.user.consult.fee;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.lawyer.ques.fee.ServiceChargeFragment;
import com.solvalin.lawyer.ui.fragment.user.fee.ChatFeeFragment;
import com.solvalin.lawyer.ui.fragment.user.fee.ServiceFeeFastFragment;
import com.solvalin.lawyer.ui.fragment.user.fee.ServiceFeeFragment;

public class ServiceFeeActivity extends BaseTranBarActivity
        implements OnNavigationBarClickListener {

    /**
     * 费用支付
     */
    public static final int TYPE_SERVICE_FEE_PAY = 1;

    /**
     * 开启律师收费
     */
    public static final int TYPE_SERVICE_FEE_CHARGE = 2;

    /**
     * 图文发送
     */
    public static final int TYPE_SERVICE_FEE_CHAT = 3;

    /**
     * 金币服务
     */
    public static final int TYPE_SERVICE_FEE_FAST_CHAT = 4;

    /**
     * Looked up in onInitView and used afterwards to set the title per type and to receive back
     * and edit clicks.
     */
    private NavigationBarLayout nav_service_fee;


    @Override
    public int getTranBarResID() {
        return R.layout.activity_service_fee;
    }

    @Override
    protected void onInitView() {
        nav_service_fee = findViewById(R.id.nav_service_fee);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Any value that matches none of the four constants, including whatever getIntExtra yields
        // when the extra is absent, falls through to the default branch.
        int type = getIntExtra("keyType");
        switch (type) {
            case TYPE_SERVICE_FEE_PAY:
                nav_service_fee.setNavBarTitle(R.string.text_service_fee);
                // The pay fragment is the only one that takes two ids, "keyOrderId" and "keyId",
                // in that order.
                replaceFragment(ServiceFeeFragment.newInstance(getStringExtra("keyOrderId"),
                        getStringExtra("keyId")), R.id.fl_service_fee);
                break;
            case TYPE_SERVICE_FEE_CHARGE:
                nav_service_fee.setNavBarTitle(R.string.text_service_charge_fee);
                // The charge fragment is keyed by a user id, while the two chat types below are
                // keyed by a lawyer id.
                replaceFragment(ServiceChargeFragment.newInstance(getStringExtra("keyUserId")), R.id.fl_service_fee);
                break;
            case TYPE_SERVICE_FEE_CHAT:
                nav_service_fee.setNavBarTitle(R.string.text_gold_service);
                replaceFragment(ChatFeeFragment.newInstance(getStringExtra("keyLawyerId")), R.id.fl_service_fee);
                break;
            case TYPE_SERVICE_FEE_FAST_CHAT:
                // This type shares its title with TYPE_SERVICE_FEE_CHAT but loads a different
                // fragment.
                nav_service_fee.setNavBarTitle(R.string.text_gold_service);
                replaceFragment(ServiceFeeFastFragment.newInstance(getStringExtra("keyLawyerId")), R.id.fl_service_fee);
                break;
            default:
                // No fragment is attached, so the screen shows the bar over an empty white
                // container.
                findViewById(R.id.fl_service_fee).setBackgroundColor(Color.WHITE);
                break;
        }
    }

    @Override
    protected void onInitListener() {
        nav_service_fee.setOnNavigationBarClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onEditClick(View view) {

    }
}
