/*
 * Lists the lawyers available for phone consults, page by page, starting as soon as the screen
 * opens. mPage begins at 1 and each successful page advances it, so load-more asks for the next
 * page; nothing on this screen resets it. A tap on a row's child view opens TelConsultActivity
 * with the lawyer's id and name, the two extras that screen reads.
 */
package com.solvalin.lawyer.ui.activity.user.lawyers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.solvalin.lawyer.adapter.user.tel.TelOnlineLawyerAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PageRequestCallback;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.io.api.TelApiIO;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;

import java.util.ArrayList;

/**
 * 电话咨询-在线律师列表，分页；行内按钮进入电话咨询
 */
public class TelOnlineLawyerActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private NavigationBarLayout nav_tel_online_lawyer;
    private MRecyclerView rcv_tel_online_lawyer;

    private TelOnlineLawyerAdapter mAdapter;
    /**
     * Starts at 1 for the first request made in onInitData.
     */
    private int mPage = 1;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_tel_online_lawyer;
    }

    @Override
    protected void onInitView() {
        nav_tel_online_lawyer = findViewById(R.id.nav_tel_online_lawyer);
        rcv_tel_online_lawyer = findViewById(R.id.rcv_tel_online_lawyer);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        rcv_tel_online_lawyer.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TelOnlineLawyerAdapter(new ArrayList<>());
        // The empty view is set before binding, so an empty first page shows it.
        mAdapter.setCommonEmpty(getLayoutInflater(), rcv_tel_online_lawyer);
        mAdapter.bindToRecyclerView(rcv_tel_online_lawyer);
        // The loading dialog shows for the first page only; the callback's end action
        // dismissDialog also runs after load-more requests.
        showLoadingDialog();
        getOnlineLawyerList();
    }

    @Override
    protected void onInitListener() {
        nav_tel_online_lawyer.setOnNavigationBarClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rcv_tel_online_lawyer);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        getOnlineLawyerList();
    }

    private void getOnlineLawyerList() {
        // Passes false for refresh on every call, the first page included.
        TelApiIO.getInstance().getCallOnlineLawyerList(mPage, new PageRequestCallback<LawyerJson>(mAdapter, false, this::dismissDialog) {
            @Override
            public void onSuccess(LawyerJson json) {
                mPage++;
                onPage(json.getData().getUinfo());
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LawyerJson.LawyerList lawyer = mAdapter.getItem(position);
        if (lawyer == null) {
            return;
        }
        // TelConsultActivity reads both extras under these keys and shows the name as the lawyer's
        // name on its screen.
        startActivity(new Intent(mContext, TelConsultActivity.class)
                .putExtra("keyLawyerId", lawyer.getId())
                .putExtra("keyLawyerName", lawyer.getNickname()));
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }
}
