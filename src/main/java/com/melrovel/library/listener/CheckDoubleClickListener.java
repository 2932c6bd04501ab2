package com.melrovel.library.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within 500 ms of the last one.
 */
public abstract class CheckDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onCheckDoubleClick(v);
    }

    public abstract void onCheckDoubleClick(View v);
}
