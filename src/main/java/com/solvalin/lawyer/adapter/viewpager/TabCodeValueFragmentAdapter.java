/*
 * Pages a list of lazy fragments in a ViewPager and titles each tab with the value of the
 * CodeValue at the same index. Both lists are kept by reference. The title list must be at least
 * as long as the fragment list, or getPageTitle throws for the extra pages.
 */
package com.solvalin.lawyer.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.melrovel.library.entity.CodeValue;
import com.melrovel.library.ui.fragment.BaseLazyFragment;
import com.melrovel.library.utils.CommonUtils;

import java.util.List;

/**
 * <p>ViewPager适配器</p>
 */
public class TabCodeValueFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * 保存ViewPager需要加载的Fragment数据集合
     */
    private List<BaseLazyFragment> fragments;
    /**
     * <p>TabStrip的标题集合数据集合</p>
     */
    private List<CodeValue> mTabs;

    public TabCodeValueFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> fragments, List<CodeValue> mTabs) {
        super(fm);
        this.fragments = fragments;
        this.mTabs = mTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list yields a null page rather than an exception.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return CommonUtils.getListSize(fragments);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentStatePagerAdapter, which saves the removed fragment's state.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null tab list gives an empty title for every page.
        return mTabs != null ? mTabs.get(position).getValue() : "";
    }
}
