package com.melrovel.library.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A BaseFragment for pages of a ViewPager: lazyLoadData runs once, the first time the page is
 * both created and shown to the user.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mViewCreated;
    private boolean mDataLoaded;

    protected abstract void lazyLoadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    private void tryLazyLoad() {
        if (mViewCreated && !mDataLoaded && getUserVisibleHint()) {
            mDataLoaded = true;
            lazyLoadData();
        }
    }
}
