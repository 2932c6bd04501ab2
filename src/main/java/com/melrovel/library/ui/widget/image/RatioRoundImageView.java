/*
 * Does two separate things: onMeasure derives the height from an exact width and the drawable's
 * intrinsic ratio, and onDraw clips the picture to a rectangle with 4dp rounded corners. The clip
 * path is rebuilt from the current size on every draw.
 */
package com.melrovel.library.ui.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view with rounded corners. When its width is fixed it takes the height that keeps the
 * picture's width to height ratio.
 */
public class RatioRoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4dp corner radius in pixels, fixed when the view is built.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // The ratio is used only for an exact width and a drawable with positive intrinsic sizes;
        // in every other case the normal ImageView measuring applies.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && drawable != null
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // It multiplies before dividing so integer division loses less, e.g. width 300 with a
            // 400 x 200 drawable gives 150; heightMeasureSpec is ignored here.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // The rectangle is the whole view, so padding is not left out of the rounding.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
