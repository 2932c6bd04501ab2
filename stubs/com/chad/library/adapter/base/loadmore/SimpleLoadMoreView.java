// Stand-in for BaseRecyclerViewAdapterHelper's default load-more footer (com.chad.library, no
// registry serves it): layout res/layout/view_load_more_stubs.xml.
package com.chad.library.adapter.base.loadmore;

import com.solvalin.lawyer.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_stubs;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_stubs;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail_stubs;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end_stubs;
    }
}
