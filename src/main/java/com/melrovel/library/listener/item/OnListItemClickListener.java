/*
 * Gets the clicked view and the item's position in the list.
 */
package com.melrovel.library.listener.item;

import android.view.View;

/**
 * 列表条目（或条目内控件）点击
 */
public interface OnListItemClickListener {
    void onItemClick(View view, int position);
}
