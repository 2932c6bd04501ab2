/*
 * Searches lawyers by the name typed into the edit box and lists the results page by page in one
 * adapter. Tapping the search button stores the query in mNickname, resets mPage to 1 and clears
 * the list. searchLawyer then reads both fields, and load-more calls it again with the same query
 * and the advanced page. A tapped row opens LawyerDetailActivity with that lawyer's id.
 */
package com.solvalin.lawyer.ui.activity.user.lawyers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PageRequestCallback;
import com.solvalin.lawyer.adapter.user.home.URecommendLawyerAdapter;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 按律师姓名搜索律师，分页；点击一行进入律师详情
 */
public class SearchLawyerActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private NavigationBarLayout nav_search_lawyer;
    private EditText et_search_lawyer;
    private MRecyclerView rcv_search_lawyer;

    private URecommendLawyerAdapter mAdapter;
    /**
     * The query of the last search; load-more reuses it, so editing the box without tapping search
     * does not change later pages.
     */
    private String mNickname;
    /**
     * Page the next request asks for; advanced only on a successful response.
     */
    private int mPage;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_search_lawyer;
    }

    @Override
    protected void onInitView() {
        nav_search_lawyer = findViewById(R.id.nav_search_lawyer);
        et_search_lawyer = findViewById(R.id.et_search_lawyer);
        rcv_search_lawyer = findViewById(R.id.rcv_search_lawyer);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        rcv_search_lawyer.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new URecommendLawyerAdapter(new ArrayList<>());
        // No empty view is set yet, so an empty list shows nothing before the first search.
        mAdapter.bindToRecyclerView(rcv_search_lawyer);
    }

    @Override
    protected void onInitListener() {
        nav_search_lawyer.setOnNavigationBarClickListener(this);
        findViewById(R.id.btn_search_lawyer).setOnClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rcv_search_lawyer);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.btn_search_lawyer) {
            mNickname = StringUtils.getEditTextString(et_search_lawyer.getText());
            if (StringUtils.isEmpty(mNickname)) {
                ToastUtils.showShort(R.string.text_search_lawyer_empty);
                return;
            }
            // A new search starts over from the first page.
            mPage = 1;
            mAdapter.setNewData(new ArrayList<>());
            // The dialog is dismissed through the callback's end action in searchLawyer; load-more
            // requests do not show it.
            showLoadingDialog();
            searchLawyer();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        searchLawyer();
    }

    private void searchLawyer() {
        // Reuses the recommended-lawyer list with only the nickname and page filled in. The
        // refresh flag is false even for a new search, because setNewData has already emptied the
        // list before the first page arrives.
        UserApiIO.getInstance().getRecommendLawyerList(null, mNickname, null, mPage, new PageRequestCallback<LawyerJson>(mAdapter, false, this::dismissDialog) {
            @Override
            public void onSuccess(LawyerJson json) {
                // The empty view shows once a search has answered.
                if (mAdapter.getEmptyView() == null) {
                    mAdapter.setCommonEmpty(getLayoutInflater(), rcv_search_lawyer);
                }
                // Advances only on success; for example, the first search asks for page 1 and
                // leaves mPage at 2 for the next load-more.
                mPage++;
                onPage(json.getData().getUinfo());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LawyerJson.LawyerList lawyer = mAdapter.getItem(position);
        // BaseQuickAdapter's getItem returns null for a position outside its data, so such a tap
        // is ignored.
        if (lawyer == null) {
            return;
        }
        startActivity(new Intent(mContext, LawyerDetailActivity.class).putExtra("keyLawyerId", lawyer.getId()));
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }
}
