/*
 * Spaces the items of a vertical RecyclerView, converting dp to pixels per item; one factory sets
 * only a top gap, the other also sets equal side gaps.
 */
package com.solvalin.lawyer.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrovel.library.utils.ScreenSizeUtils;

/**
 * 竖直列表条目的间距（dp）
 */
public class ItemSpacesDecoration extends RecyclerView.ItemDecoration {
    private final int leftRightDp;
    private final int topDp;

    private ItemSpacesDecoration(int leftRightDp, int topDp) {
        this.leftRightDp = leftRightDp;
        this.topDp = topDp;
    }

    /**
     * 每个条目上方 topDp 的间距
     */
    public static RecyclerView.ItemDecoration getItemTopDPDecoration(int topDp) {
        // Sides of 0 dp convert to 0 px, leaving only the top gap.
        return new ItemSpacesDecoration(0, topDp);
    }

    /**
     * 每个条目左右 leftRightDp、上方 topDp 的间距
     */
    public static RecyclerView.ItemDecoration getItemLTRDPDecoration(int leftRightDp, int topDp) {
        return new ItemSpacesDecoration(leftRightDp, topDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int lr = ScreenSizeUtils.dp2px(view.getContext(), leftRightDp);
        // The bottom stays 0, so the gap between two items is topDp alone.
        outRect.set(lr, ScreenSizeUtils.dp2px(view.getContext(), topDp), lr, 0);
    }
}
