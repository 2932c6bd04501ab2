/*
 * Registers itself as its own scroll listener and calls onLoadMore when scrolling settles with the
 * last row on screen. Another setOnScrollListener call on this list would replace that listener.
 */
package com.melrovel.library.ui.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list view that asks its listener for more rows when it is scrolled to its last row.
 */
public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;

    public AutoLoadMoreListView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires on each idle at the bottom, so the listener may get repeated calls while a
        // load is already running; the count includes any header and footer rows.
        if (scrollState == SCROLL_STATE_IDLE && onLoadMoreListener != null && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Empty, but the scroll listener interface requires it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
