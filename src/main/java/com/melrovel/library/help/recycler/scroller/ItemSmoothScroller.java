package com.melrovel.library.help.recycler.scroller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smoothly scrolls the target item to the start of the list.
 */
public class ItemSmoothScroller extends LinearSmoothScroller {

    public ItemSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
