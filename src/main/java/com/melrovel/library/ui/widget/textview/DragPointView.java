package com.melrovel.library.ui.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

/**
 * A red dot with a count that can be dragged away: released far enough from its place it hides
 * and tells its listener, which clears what the count stood for; released near, it springs back.
 */
public class DragPointView extends AppCompatTextView {

    public interface OnDragListener {
        void onDragOut();
    }

    private OnDragListener mDragListener;
    private float mDownX, mDownY;

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xF4, 0x43, 0x36));
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
        setMinHeight((int) (16 * getResources().getDisplayMetrics().density));
    }

    public void setDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - mDownX);
                setTranslationY(event.getRawY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = (float) Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY);
                boolean out = event.getActionMasked() == MotionEvent.ACTION_UP
                        && distance > 40 * getResources().getDisplayMetrics().density;
                if (out) {
                    setTranslationX(0);
                    setTranslationY(0);
                    setVisibility(GONE);
                    if (mDragListener != null) {
                        mDragListener.onDragOut();
                    }
                } else {
                    animate().translationX(0).translationY(0).setDuration(150).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
