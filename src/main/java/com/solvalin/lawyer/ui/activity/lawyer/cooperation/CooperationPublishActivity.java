/*
 * Titles the shared fragment-host screen as cooperation publishing and places a
 * CooperationPublishFragment in it, built with the keyCooperationType extra passed on unchanged.
 */
package com.solvalin.lawyer.ui.activity.lawyer.cooperation;

import android.os.Bundle;

import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.fragment.lawyer.cooperation.CooperationPublishFragment;

/**
 * Hosts CooperationPublishFragment for the type in "keyCooperationType" ("1", "3" or "4"); the
 * fragment closes this screen once published.
 */
public class CooperationPublishActivity extends ReplaceFragmentActivity {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        ((NavigationBarLayout) findViewById(R.id.nav_replace_fragment_name)).setNavBarTitle(R.string.text_cooperation_publish);
        // The title view and the fragment container are looked up by ids that belong to the
        // ReplaceFragmentActivity layout.
        replaceFragment(CooperationPublishFragment.newInstance(getStringExtra("keyCooperationType")), R.id.fl_replace_fragment);
    }
}
