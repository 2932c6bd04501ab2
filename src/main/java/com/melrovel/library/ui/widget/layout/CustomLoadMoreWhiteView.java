/*
 * Gives the base LoadMoreView a white-background layout and the ids of its loading, failed and end
 * views; the base class picks which of them to show from the load state.
 */
package com.melrovel.library.ui.widget.layout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melrovel.library.R;

/**
 * 白色背景的加载更多底栏
 */
public class CustomLoadMoreWhiteView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_white;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_load_more_white_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_more_white_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_more_white_end;
    }
}
