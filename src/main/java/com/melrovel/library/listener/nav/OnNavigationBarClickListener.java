package com.melrovel.library.listener.nav;

import android.view.View;

/**
 * Clicks on the back views and the edit text of a NavigationBarLayout.
 */
public interface OnNavigationBarClickListener {

    void onBackClick(View v);

    void onEditClick(View v);
}
