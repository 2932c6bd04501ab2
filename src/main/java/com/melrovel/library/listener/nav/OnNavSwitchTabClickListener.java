/*
 * Three callbacks: back, edit, and tab switch with the tab's position.
 */
package com.melrovel.library.listener.nav;

import android.view.View;

/**
 * NavigationSwitch3TabLayout 的点击：返回、编辑、切换 tab
 */
public interface OnNavSwitchTabClickListener {
    void onBackClick(View v);

    void onEditClick(View v);

    void onSwitchTabClick(View v, int position);
}
