/*
 * Shows the user's public-answer question orders as a paged list that loads lazily, refreshes on
 * swipe and opens a detail screen when an item is tapped. The first lazy load and every swipe
 * refresh both go through getPublicAnswerQuesList, which restarts paging at page 1 and replaces
 * the list. Reaching the end of the list calls onLoadMoreRequested, which requests page mPage and
 * appends it. Both requests share mPage and give the adapter the same end-of-data decision, so
 * load-more continues only while the latest page reported more data. onInitView must run before
 * initAdapter and onInitListener, because both use the views found there.
 */
package com.solvalin.lawyer.ui.fragment.user.consult.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.fragment.BaseLazyFragment;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.melrovel.library.ui.widget.refresh.MSwipeRefreshLayout;
import com.melrovel.library.utils.CommonUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.order.UserPublicAnswerOrderAdapter;
import com.solvalin.lawyer.common.decoration.ItemSpacesDecoration;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;
import com.solvalin.lawyer.io.api.PublicAnswerApiIO;
import com.solvalin.lawyer.ui.activity.user.consult.publicanswer.PublicAnswerInfoActivity;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;

/**
 * @describe 用户订单-公开答复问题订单
 */

public class UPublicAnswerOrderFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private MSwipeRefreshLayout refresh_user_public_answer_order;
    private MRecyclerView rcv_user_public_answer_order;

    private UserPublicAnswerOrderAdapter mOrderAdapter;

    /**
     * Next page for onLoadMoreRequested to fetch. A full reload sets it to 1 and each successful
     * response adds one, so it is 2 after the first page loads and 3 after one load-more.
     */
    private int mPage;

    public static UPublicAnswerOrderFragment newInstance() {
        return new UPublicAnswerOrderFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_u_public_answer_order;
    }

    @Override
    protected void onInitView(View rootView) {
        refresh_user_public_answer_order = rootView.findViewById(R.id.refresh_user_public_answer_order);
        rcv_user_public_answer_order = rootView.findViewById(R.id.rcv_user_public_answer_order);
    }

    @Override
    protected void onInitData() {
        initAdapter();
    }

    private void initAdapter() {
        rcv_user_public_answer_order.setLayoutManager(new LinearLayoutManager(mContext));
        rcv_user_public_answer_order.addItemDecoration(ItemSpacesDecoration.getItemLTRDPDecoration(12, 10));
        mOrderAdapter = new UserPublicAnswerOrderAdapter(new ArrayList<>());
        // The empty view is set before binding, so a first page with no orders shows it inside the
        // list area.
        mOrderAdapter.setCenterEmpty(getLayoutInflater(), rcv_user_public_answer_order);
        mOrderAdapter.bindToRecyclerView(rcv_user_public_answer_order);
    }

    @Override
    protected void onInitListener() {
        refresh_user_public_answer_order.setOnRefreshListener(this);
        mOrderAdapter.setOnItemClickListener(this);
        // Passing the recycler view lets the adapter call onLoadMoreRequested when the end of the
        // list comes into view.
        mOrderAdapter.setOnLoadMoreListener(this, rcv_user_public_answer_order);
    }

    @Override
    protected void lazyLoadData() {
        getPublicAnswerQuesList();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        getPublicAnswerQuesList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, so a tap on a stale position does
        // nothing.
        PublicAnswerListJson.PublicAnswerListInfo item = mOrderAdapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(mContext, PublicAnswerInfoActivity.class);
        // The detail screen receives the question id, not an order id, under the key keyConsultId.
        intent.putExtra("keyConsultId", item.getQuestionId());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches page mPage and appends it to the list. mPage advances only on success, so after
        // a failure the next load-more asks for the same page again.
        PublicAnswerApiIO.getInstance().getPublicAnswerQuesList(mPage, "1", new APIRequestCallback<PublicAnswerListJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(final PublicAnswerListJson json) {
                // If the adapter is missing when the response arrives, the result is dropped and
                // mPage is left unchanged.
                if (mOrderAdapter == null) {
                    return;
                }
                mPage++;
                mOrderAdapter.addData(json.getData());
                if (CommonUtils.isHasMoreData(json.getData())) {
                    mOrderAdapter.loadMoreComplete();
                } else {
                    mOrderAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorMsg) {
                ToastUtils.showShort(errorMsg._2);
                mOrderAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getPublicAnswerQuesList() {
        // A swipe refresh already shows its own spinner, so the loading dialog appears only for
        // the lazy first load.
        if (!refresh_user_public_answer_order.isRefreshing()) {
            showLoadingDialog();
        }
        // Paging restarts here. The request below always asks for page 1, and success then moves
        // mPage to 2 for the next load-more.
        mPage = 1;
        PublicAnswerApiIO.getInstance().getPublicAnswerQuesList(1, "1", new APIRequestCallback<PublicAnswerListJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(final PublicAnswerListJson json) {
                if (mOrderAdapter == null) {
                    return;
                }
                mPage++;
                // New data makes a full reload replace the list instead of appending to it, and
                // the list is told of the whole change.
                mOrderAdapter.setNewData(json.getData());
                if (CommonUtils.isHasMoreData(json.getData())) {
                    mOrderAdapter.loadMoreComplete();
                } else {
                    mOrderAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorMsg) {
                ToastUtils.showShort(errorMsg._2);
                mOrderAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                // Runs after both success and error, so it clears whichever indicator was showing:
                // the swipe spinner or the dialog.
                refresh_user_public_answer_order.setRefreshing(false);
                dismissDialog();
            }
        });
    }
}
