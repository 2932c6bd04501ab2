/*
 * Pages a list of lazy fragments in a ViewPager and titles tab i with mTabs[i]. The list and the
 * array are both kept by reference. The array needs an entry for every page, or getPageTitle
 * throws ArrayIndexOutOfBoundsException.
 */
package com.solvalin.lawyer.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.melrovel.library.ui.fragment.BaseLazyFragment;
import com.melrovel.library.utils.CommonUtils;

import java.util.List;

/**
 * @Desc ViewPager适配器
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * 保存ViewPager需要加载的Fragment数据集合
     */
    private List<BaseLazyFragment> fragments;
    /**
     * 保存Viewpager需要的tab数据集合
     */
    private String[] mTabs;

    public TabFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> fragments, String[] mTabs) {
        super(fm);
        this.fragments = fragments;
        this.mTabs = mTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list returns null rather than throwing.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return CommonUtils.getListSize(fragments);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to the superclass, which saves the removed fragment's state.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array gives an empty title for every page.
        return mTabs != null ? mTabs[position] : "";
    }
}
