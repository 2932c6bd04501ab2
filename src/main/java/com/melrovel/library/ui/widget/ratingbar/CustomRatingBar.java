/*
 * setStar parses and clamps a score to the range 0 to 5, and onDraw reads it back: each star is
 * drawn grey, then drawn again in gold through a clip as wide as its share of the score. buildStar
 * rebuilds one shared Path at each star's position, so drawing allocates no new paths. The wanted
 * size is five 14dp stars with 3dp gaps plus padding.
 */
package com.melrovel.library.ui.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws five stars; as many of them are filled as the score given to setStar, halves included.
 */
public class CustomRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mStarSize;
    private final int mStarGap;
    private float mStar;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (14 * density);
        mStarGap = (int) (3 * density);
    }

    /**
     * @param star the score, e.g. "4.5"; anything that is not a number counts as 0
     */
    public void setStar(String star) {
        float value;
        try {
            // Surrounding spaces are trimmed, and null or text that is not a number give 0.
            value = star == null ? 0 : Float.parseFloat(star.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        // Clamped so that "7" gives 5 and "-1" gives 0.
        mStar = Math.max(0, Math.min(STAR_COUNT, value));
        invalidate();
    }

    public float getStar() {
        return mStar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 this is 5 * 14 + 4 * 3 = 82px plus padding; resolveSize lets an exact or
        // smaller parent size win.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarGap;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(left, top);
            mPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(mStarPath, mPaint);
            // Each star's share of the score, e.g. 3.5 gives 1, 1, 1, 0.5 and 0 (the last one
            // clamped from -0.5).
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps only the left part of the star's box, so a fill of 0.5 paints the
                // left half of the star.
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
            // Moves to the next star's box, one star width plus one gap to the right.
            left += mStarSize + mStarGap;
        }
    }

    private void buildStar(float left, float top) {
        mStarPath.reset();
        float cx = left + mStarSize / 2f;
        float cy = top + mStarSize / 2f;
        float outer = mStarSize / 2f;
        // The inner corners are at 0.4 of the outer radius, which sets how thin the star's points
        // are.
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            // Ten points at 36 degree steps starting straight up, alternating between an outer tip
            // and an inner corner.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
