/*
 * Shows the detail of one phone order by filling the container of ReplaceFragmentActivity's layout
 * with UTelOrderDetailFragment, built from three intent extras.
 */
package com.solvalin.lawyer.ui.activity.user.consult.tel;

import android.os.Bundle;

import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.fragment.user.consult.order.UTelOrderDetailFragment;

/**
 * Hosts UTelOrderDetailFragment for the phone order "keyOrderId" with the lawyer "keyLawyerId",
 * named "keyName".
 */
public class TelOrderDetailActivity extends ReplaceFragmentActivity {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        ((NavigationBarLayout) findViewById(R.id.nav_replace_fragment_name)).setNavBarTitle(R.string.text_detail);
        // The keys must match the ones UserConsultActivity puts on the intent when a phone order
        // row is tapped.
        replaceFragment(UTelOrderDetailFragment.newInstance(getStringExtra("keyOrderId"),
                getStringExtra("keyLawyerId"), getStringExtra("keyName")), R.id.fl_replace_fragment);
    }
}
