/*
 * Stacks children vertically and makes the first child take whatever height the others leave. It
 * does this inside addView, which every add path and XML inflation go through. The child being
 * added at position 0, or into an empty layout, gets a copied LayoutParams with height 0 and
 * weight 1. setChildViewGravity maps this class's own three constants onto Android gravity for
 * horizontal alignment.
 */
package com.solvalin.lawyer.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 竖直排列，第一个子 View 占满其他子 View 剩下的高度
 */
public class FirstViewMatchHeightLayout extends LinearLayout {
    /**
     * These are this class's own codes, not Gravity values, so they must go through
     * setChildViewGravity rather than setGravity.
     */
    public static final int GRAVITY_START = 0;
    public static final int GRAVITY_END = 1;
    public static final int GRAVITY_CENTER = 2;

    public FirstViewMatchHeightLayout(Context context) {
        this(context, null);
    }

    public FirstViewMatchHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 子 View 的水平对齐：GRAVITY_START、GRAVITY_END 或 GRAVITY_CENTER
     */
    public void setChildViewGravity(int gravity) {
        // Any value other than GRAVITY_CENTER or GRAVITY_END falls back to Gravity.START.
        setGravity(gravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL
                : gravity == GRAVITY_END ? Gravity.END : Gravity.START);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // index is -1 for plain appends, so an empty layout still qualifies. Inserting at 0 later
        // also weights the new child, and the earlier first child keeps its weight, so the two
        // share the leftover height.
        if (getChildCount() == 0 || index == 0) {
            // 第一个子 View 按权重占满剩余高度；复制参数，不改调用方共用的对象
            LayoutParams lp = params instanceof LayoutParams ? new LayoutParams((LayoutParams) params)
                    : new LayoutParams(params);
            // In a vertical LinearLayout, height 0 with weight 1 gives this child all height left
            // after the unweighted children are measured.
            lp.height = 0;
            lp.weight = 1;
            params = lp;
        }
        super.addView(child, index, params);
    }
}
