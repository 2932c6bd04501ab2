/*
 * Gets the clicked item's holder, from which its position can be read.
 */
package com.melrovel.library.listener.item;

import android.support.v7.widget.RecyclerView;

/**
 * 轮播条目点击
 */
public interface OnBannerItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder);
}
