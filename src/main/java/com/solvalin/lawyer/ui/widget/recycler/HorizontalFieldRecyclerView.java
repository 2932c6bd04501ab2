/*
 * A horizontal field list RecyclerView whose only addition is showChatShadow-style elevation
 * through showShadow; layout and adapter are set by the caller.
 */
package com.solvalin.lawyer.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.melrovel.library.utils.ScreenSizeUtils;

/**
 * 横向领域列表，可显示底部阴影
 */
public class HorizontalFieldRecyclerView extends RecyclerView {

    public HorizontalFieldRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalFieldRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param shadowDp 阴影高度 dp，0 不显示
     */
    public void showShadow(int shadowDp) {
        // The dp value is converted to pixels and set as elevation, so 0 removes the shadow.
        // ViewCompat has no effect on platforms without elevation.
        ViewCompat.setElevation(this, ScreenSizeUtils.dp2px(getContext(), shadowDp));
    }
}
