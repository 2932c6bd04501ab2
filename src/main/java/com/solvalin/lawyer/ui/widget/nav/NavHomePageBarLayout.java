/*
 * A top bar that inflates its own search box and forwards taps on it to an optional listener, so
 * the bar handles only the tap, not the search itself.
 */
package com.solvalin.lawyer.ui.widget.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solvalin.lawyer.R;

/**
 * 首页顶部栏：一个搜索框，点击后回调 onSearchClick
 */
public class NavHomePageBarLayout extends FrameLayout {
    /**
     * Stays null until set, and search taps before that are ignored.
     */
    private OnNavHomeBarClickListener onNavHomeBarClickListener;

    public NavHomePageBarLayout(Context context) {
        this(context, null);
    }

    public NavHomePageBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_nav_home_page_bar, this, true);
        findViewById(R.id.tv_nav_home_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNavHomeBarClickListener != null) {
                    // The tapped search view is passed along, for example to serve as a transition
                    // anchor.
                    onNavHomeBarClickListener.onSearchClick(v);
                }
            }
        });
    }

    /**
     * Passing null turns the callback off again.
     */
    public void setOnNavHomeBarClickListener(OnNavHomeBarClickListener onNavHomeBarClickListener) {
        this.onNavHomeBarClickListener = onNavHomeBarClickListener;
    }

    public interface OnNavHomeBarClickListener {
        void onSearchClick(View v);
    }
}
