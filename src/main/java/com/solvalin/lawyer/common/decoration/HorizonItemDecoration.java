/*
 * Gives each RecyclerView item a left gap only, converting dp to pixels per item; adapter
 * positions below limitPos get one gap and the rest another.
 */
package com.solvalin.lawyer.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrovel.library.utils.ScreenSizeUtils;

/**
 * 横向列表条目左侧的间距（dp）
 */
public class HorizonItemDecoration extends RecyclerView.ItemDecoration {
    private final int limitPos;
    private final int limitLeftDp;
    private final int leftDp;

    private HorizonItemDecoration(int limitPos, int limitLeftDp, int leftDp) {
        this.limitPos = limitPos;
        this.limitLeftDp = limitLeftDp;
        this.leftDp = leftDp;
    }

    /**
     * 位置小于 limitPos 的条目左边距 limitLeftDp，其余 leftDp
     */
    public static RecyclerView.ItemDecoration getItemLeftLimitPosDPDecoration(int limitPos, int limitLeftDp, int leftDp) {
        return new HorizonItemDecoration(limitPos, limitLeftDp, leftDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with limitPos 1, limitLeftDp 15 and leftDp 10, the first item gets 15 dp and
        // every later one 10 dp. A position of -1 also falls below limitPos.
        int dp = parent.getChildAdapterPosition(view) < limitPos ? limitLeftDp : leftDp;
        outRect.set(ScreenSizeUtils.dp2px(view.getContext(), dp), 0, 0, 0);
    }
}
