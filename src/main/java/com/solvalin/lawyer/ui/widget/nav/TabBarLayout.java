/*
 * Builds a row of equal-width tabs from TabbarEntity data and keeps one tab selected by restyling
 * every tab's icon and title colour. mTabData and mTabViews are parallel lists rebuilt together by
 * setTabBarData, and every other method indexes into both. setTabBarData must run first: before
 * it, the lists are empty and the index-taking methods return without effect. A click selects its
 * tab unless the listener returns true.
 */
package com.solvalin.lawyer.ui.widget.nav;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovel.library.ui.widget.textview.DragPointView;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.tab.TabbarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部 tabbar：每个 tab 一个图标和标题，选中的 tab 换选中图标和颜色；带红点的 tab 显示未读数
 */
public class TabBarLayout extends LinearLayout {
    /**
     * Index i matches the view at index i in mTabViews; both are cleared and refilled only
     * together.
     */
    private final List<TabbarEntity> mTabData = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    /**
     * -1 means nothing is selected: before any data, or after empty data is set.
     */
    private int mCurrentIndex = -1;
    private OnTabBarClickListener onTabBarClickListener;

    public TabBarLayout(Context context) {
        this(context, null);
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabBarData(List<TabbarEntity> data) {
        // Views and both lists are dropped together so a second call rebuilds the tabs rather than
        // appending.
        removeAllViews();
        mTabData.clear();
        mTabViews.clear();
        mTabData.addAll(data);
        for (int i = 0; i < mTabData.size(); i++) {
            // A final copy of i is needed for the click listener to capture this tab's own
            // position.
            final int index = i;
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_bar, this, false);
            ((TextView) tabView.findViewById(R.id.tv_tab_bar_title)).setText(mTabData.get(i).getTitleRes());
            // Dots start hidden; setTabRedDot shows them later, and only for tabs whose data
            // allows one.
            tabView.findViewById(R.id.dpv_tab_bar_dot).setVisibility(GONE);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, or one that returns false, the tapped tab becomes
                    // selected; returning true keeps the current selection.
                    if (onTabBarClickListener == null || !onTabBarClickListener.onTabBarClick(v, index)) {
                        changeTabBar(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly; for example, 4 tabs each get a quarter.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabViews.add(tabView);
        }
        // Reset first so that empty data leaves the index at -1, since changeTabBar(0) then
        // returns early.
        mCurrentIndex = -1;
        changeTabBar(0);
    }

    /**
     * 选中第 index 个 tab
     */
    public void changeTabBar(int index) {
        // Out-of-range indexes are ignored and the current selection is kept.
        if (index < 0 || index >= mTabViews.size()) {
            return;
        }
        mCurrentIndex = index;
        // Every tab is restyled, not just the old and new ones, so the visuals always match
        // mCurrentIndex.
        for (int i = 0; i < mTabViews.size(); i++) {
            boolean selected = i == index;
            View tabView = mTabViews.get(i);
            tabView.setSelected(selected);
            ((ImageView) tabView.findViewById(R.id.iv_tab_bar_icon)).setImageResource(selected
                    ? mTabData.get(i).getIconSelected() : mTabData.get(i).getIconNormal());
            ((TextView) tabView.findViewById(R.id.tv_tab_bar_title)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.color_tab_bar_selected : R.color.color_tab_bar_normal));
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * 红点上的未读数，0 时隐藏；只对带红点的 tab 有效
     */
    public void setTabRedDot(int index, int count) {
        // Tabs whose data has isShowDot false never show a dot, whatever count is passed.
        if (index < 0 || index >= mTabViews.size() || !mTabData.get(index).isShowDot()) {
            return;
        }
        TextView dot = mTabViews.get(index).findViewById(R.id.dpv_tab_bar_dot);
        dot.setVisibility(count > 0 ? VISIBLE : GONE);
        // Counts above 99 are capped in the text: 150 shows "99+", 5 shows "5", and 0 or less
        // hides the dot.
        dot.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * 拖走第 index 个 tab 的红点时回调
     */
    public void setOnDragPointClickListener(int index, DragPointView.OnDragListener listener) {
        // Out-of-range indexes are ignored. Unlike setTabRedDot, tabs without a dot still get the
        // drag listener.
        if (index < 0 || index >= mTabViews.size()) {
            return;
        }
        ((DragPointView) mTabViews.get(index).findViewById(R.id.dpv_tab_bar_dot)).setDragListener(listener);
    }

    public void setOnTabBarClickListener(OnTabBarClickListener onTabBarClickListener) {
        this.onTabBarClickListener = onTabBarClickListener;
    }

    public interface OnTabBarClickListener {
        /**
         * @return true 表示已处理，不切换选中的 tab
         */
        boolean onTabBarClick(View tabView, int index);
    }
}
