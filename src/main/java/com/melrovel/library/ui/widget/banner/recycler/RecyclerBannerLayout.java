/*
 * Shows the adapter's pages in a horizontal RecyclerView whose PagerSnapHelper snaps each scroll
 * to one page, with a row of dots above the bottom edge. The setters only store options, and
 * start() attaches the adapter and calls update(), which picks a start page, rebuilds the dots and
 * restarts auto play. mCurrentPosition is written by the idle scroll listener, by the play task
 * and by update(), and setCurrentPosition recolours the dots from it each time. Auto play is one
 * Runnable on a main-looper Handler that reposts itself, so it runs until stopAutoPlay or
 * detaching removes it.
 */
package com.melrovel.library.ui.widget.banner.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melrovel.library.adapter.BaseRecyclerBannerAdapter;

/**
 * A banner that pages horizontally through the items of its adapter, one page at a time, with
 * optional looping, auto play and a row of dots for the current page.
 */
public class RecyclerBannerLayout extends FrameLayout {

    /** Banner style without an indicator. */
    public static final int STYLE_NONE = 0;
    /** Banner style with a row of dots at the bottom. */
    public static final int STYLE_DOT = 1;

    /**
     * Milliseconds between automatic page turns, and also the pause after a finger leaves the
     * banner.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final LinearLayout mIndicatorLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseRecyclerBannerAdapter<?> mAdapter;
    private boolean isAutoPlay;
    private boolean isLoop;
    private boolean isPlaying;
    private int mBannerStyle = STYLE_NONE;
    private int mCurrentPosition;

    /**
     * Turns to the next page, then reposts itself even when there is nothing to turn, so the loop
     * survives an adapter that is briefly empty.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                int next = mCurrentPosition + 1;
                // At the end of the adapter's count it wraps to page 0, e.g. count 3 and current 2
                // gives next 3, which becomes 0.
                if (next >= count) {
                    next = 0;
                    // Jumps without animation so the wrap does not smooth-scroll back across every
                    // page.
                    mRecyclerView.scrollToPosition(next);
                } else {
                    mRecyclerView.smoothScrollToPosition(next);
                }
                // The position is set at once rather than waiting for the scroll listener, which
                // sets it again when the scroll goes idle.
                setCurrentPosition(next);
            }
            mHandler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public RecyclerBannerLayout(Context context) {
        this(context, null);
    }

    public RecyclerBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a snap the one fully visible item is the current page; mid-scroll
                    // there may be none (NO_POSITION), and then the old position is kept.
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        setCurrentPosition(position);
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        // The dot row sits 8dp above the bottom edge.
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.bottomMargin = margin;
        addView(mIndicatorLayout, params);
    }

    public RecyclerBannerLayout setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    public RecyclerBannerLayout setLoop(boolean loop) {
        isLoop = loop;
        return this;
    }

    /** @param bannerStyle STYLE_NONE or STYLE_DOT */
    public RecyclerBannerLayout setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /**
     * Only stored here; the RecyclerView receives it in start().
     */
    public RecyclerBannerLayout setBannerAdapter(BaseRecyclerBannerAdapter<?> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** Shows the adapter's items from the first one and starts auto play if it is on. */
    public void start() {
        // Attaching the adapter must come before update(), which scrolls the RecyclerView.
        mRecyclerView.setAdapter(mAdapter);
        update();
    }

    /** Shows the adapter's current items again, from the first one. */
    public void update() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        // The dots are built for this real item count, not for the count the RecyclerView pages
        // through.
        int real = mAdapter.getItemCountReal();
        int start = 0;
        // A looping adapter reports a huge count; starting in its middle lets the user page both ways.
        if (isLoop && real > 0 && mAdapter.getItemCount() > real) {
            // Integer division rounds the middle down to a multiple of the real count, so the
            // banner starts on the first item and the first dot, e.g. count 1000 and real 3 give
            // 1000 / 2 = 500, 500 / 3 = 166, 166 * 3 = 498, and 498 % 3 = 0.
            start = mAdapter.getItemCount() / 2 / real * real;
        }
        mRecyclerView.scrollToPosition(start);
        // The dots are rebuilt before setCurrentPosition so that the colouring sees the new dots.
        buildIndicator(real);
        setCurrentPosition(start);
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing any pending task first means repeated calls never queue two tasks at once.
        stopAutoPlay();
        if (isAutoPlay) {
            isPlaying = true;
            mHandler.postDelayed(mPlayTask, AUTO_PLAY_DELAY);
        }
    }

    public void stopAutoPlay() {
        isPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is on the banner.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isPlaying) {
            // Only the pending task is removed; isPlaying stays true so that the release can
            // schedule it again.
            mHandler.removeCallbacks(mPlayTask);
        } else if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && isPlaying) {
            // On release the task is scheduled a full delay after the finger lifts, not at the old
            // time.
            mHandler.removeCallbacks(mPlayTask);
            mHandler.postDelayed(mPlayTask, AUTO_PLAY_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator(int count) {
        mIndicatorLayout.removeAllViews();
        // The layout is emptied either way, so with no dots setCurrentPosition's loop does
        // nothing.
        if (mBannerStyle != STYLE_DOT || count <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot of margin on each side gives a gap of one dot width between dots, e.g.
            // 6dp dots with 3dp on each side.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicatorLayout.addView(dot, params);
        }
    }

    private void setCurrentPosition(int position) {
        mCurrentPosition = position;
        // With no dots the loop never runs, so the modulo below never divides by zero.
        int count = mIndicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The modulo maps a looping position to its dot, e.g. position 499 with 3 dots lights
            // dot 1; every dot gets a new oval drawable.
            dot.setColor(i == position % count ? Color.rgb(0x1E, 0x88, 0xE5) : Color.argb(0x80, 0x99, 0x99, 0x99));
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 8dp at density 2.75 gives 22px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
