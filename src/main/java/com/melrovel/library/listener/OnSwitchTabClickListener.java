/*
 * Receives the previously selected tab view, the new one and its position.
 */
package com.melrovel.library.listener;

import android.view.View;

/**
 * 切换 tab 的回调
 */
public interface OnSwitchTabClickListener {
    void onSwitchTabClick(View oldTabView, View newTabView, int position);
}
