/*
 * Each title becomes a TextView in mTabList, in the same order as its position in the row.
 * mCurrentIndex names the chosen tab: setChooseIndex updates the text colours and selected state
 * for it, and dispatchDraw draws the line under it. A click on another tab goes through onClick to
 * setChooseIndex and then the listener, while setChooseIndex called directly does not notify.
 */
package com.melrovel.library.ui.widget.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovel.library.listener.OnSwitchTabClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with a line under the chosen one. A click on another tab chooses it and
 * tells the listener.
 */
public class SwitchTabIndicatorLayout extends LinearLayout implements View.OnClickListener {

    private static final int COLOR_NORMAL = Color.rgb(0x99, 0x99, 0x99);
    private static final int COLOR_CHOSEN = Color.rgb(0x33, 0x33, 0x33);

    /**
     * Holds only the tab views, in the same order as their indices and as the children of this
     * row.
     */
    private final List<TextView> mTabList = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mIndicatorWidth;
    private int mCurrentIndex;
    private OnSwitchTabClickListener mSwitchTabClickListener;

    public SwitchTabIndicatorLayout(Context context) {
        this(context, null);
    }

    public SwitchTabIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // The indicator line is 3dp tall and 20dp wide, in pixels.
        mIndicatorHeight = (int) (3 * density);
        mIndicatorWidth = (int) (20 * density);
        mIndicatorPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    /** Adds one tab per title; the first tab is chosen. */
    public void addTabMenus(String... titles) {
        // Calling this again appends more tabs and re-applies the current index, so the first tab
        // is chosen only while mCurrentIndex is still 0.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(this);
            mTabList.add(tab);
            // Tabs wrap their text and are not stretched to fill the row.
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setChooseIndex(mCurrentIndex);
    }

    public List<TextView> getTabList() {
        return mTabList;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /** Chooses the tab at index without telling the listener. */
    public void setChooseIndex(int index) {
        // An index out of range leaves the choice as it is; this also covers calls with no tabs.
        if (index < 0 || index >= mTabList.size()) {
            return;
        }
        mCurrentIndex = index;
        for (int i = 0; i < mTabList.size(); i++) {
            mTabList.get(i).setTextColor(i == index ? COLOR_CHOSEN : COLOR_NORMAL);
            mTabList.get(i).setSelected(i == index);
        }
        // Redraws so that the line moves to the new tab.
        invalidate();
    }

    public void addSwitchTabClick(OnSwitchTabClickListener listener) {
        mSwitchTabClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = mTabList.indexOf(v);
        // A click on the tab that is already chosen does nothing.
        if (index < 0 || index == mCurrentIndex) {
            return;
        }
        // Read before setChooseIndex changes mCurrentIndex, so the listener gets the previously
        // chosen tab.
        View oldTab = mTabList.get(mCurrentIndex);
        setChooseIndex(index);
        if (mSwitchTabClickListener != null) {
            mSwitchTabClickListener.onSwitchTabClick(oldTab, v, index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Guards the initial case of index 0 with no tabs.
        if (mCurrentIndex < mTabList.size()) {
            View tab = mTabList.get(mCurrentIndex);
            // The line is centred under the tab, e.g. a tab from 100 to 180 at density 1 gives a
            // line from 130 to 150 in the bottom 3px.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawRect(center - mIndicatorWidth / 2f, getHeight() - mIndicatorHeight,
                    center + mIndicatorWidth / 2f, getHeight(), mIndicatorPaint);
        }
    }
}
