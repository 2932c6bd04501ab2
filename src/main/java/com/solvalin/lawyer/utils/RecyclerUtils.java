/*
 * Supplies a left-to-right, non-reversed LinearLayoutManager, made new on each call because a
 * RecyclerView cannot share its manager with another.
 */
package com.solvalin.lawyer.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * RecyclerView 的 LayoutManager
 */
public class RecyclerUtils {

    public static LinearLayoutManager getHorizontalLinearLayout(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
