package com.solvalin.lawyer.common.help;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.CommonUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.List;

/**
 * One page of a paged list for the adapter that asked: onSuccess hands the page's rows to onPage,
 * where a refresh replaces the rows and a later page adds to them. An error is shown and fails the
 * load-more; onComplete runs when the request ends.
 */
public abstract class PageRequestCallback<T> implements APIRequestCallback<T, Tuple2<Integer, String>> {

    private final BaseQuickAdapter mAdapter;
    private final boolean mRefresh;
    private final Runnable mOnComplete;

    public PageRequestCallback(BaseQuickAdapter adapter, boolean refresh, Runnable onComplete) {
        mAdapter = adapter;
        mRefresh = refresh;
        mOnComplete = onComplete;
    }

    @SuppressWarnings("unchecked")
    protected void onPage(List list) {
        if (mRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        if (CommonUtils.isHasMoreData(list)) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(Tuple2<Integer, String> error) {
        ToastUtils.showShort(error._2);
        mAdapter.loadMoreFail();
    }

    @Override
    public void onComplete() {
        mOnComplete.run();
    }
}
