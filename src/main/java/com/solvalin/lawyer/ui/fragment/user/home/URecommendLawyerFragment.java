/*
 * Loads lawyers page by page into a RecyclerView, starting when the fragment is first shown
 * through lazyLoadData. refresh restarts at page 1 with the current or a new field. Each
 * successful page moves mPage on, and load-more asks for that next page through the same
 * getLawyerList path. Subclasses change only createAdapter and requestLawyerList. A row tap opens
 * the lawyer's detail, a child-view tap opens a private IM chat, and a successful refresh notifies
 * a parent fragment that implements OnApiRequestSuccessListener.
 */
package com.solvalin.lawyer.ui.fragment.user.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.api.OnApiRequestSuccessListener;
import com.melrovel.library.ui.fragment.BaseLazyFragment;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PageRequestCallback;
import com.solvalin.lawyer.adapter.user.home.URecommendLawyerAdapter;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.ui.activity.user.lawyers.LawyerDetailActivity;

import java.util.ArrayList;

import io.rong.imkit.RongIM;

/**
 * 用户首页 - 精英律师列表（分页，可按领域筛选）；点击进入律师详情，聊天按钮进入会话
 */
public class URecommendLawyerFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private MRecyclerView rcv_u_lawyer_list;
    private BaseQuickRCVAdapter<LawyerJson.LawyerList, BaseViewHolder> mLawyerAdapter;

    /**
     * The next page to ask for: refresh sets it to 1, and every successful page raises it by one.
     */
    private int mPage;
    // 当前筛选的领域 code，null 表示全部
    private String mFieldCode;

    public static URecommendLawyerFragment newInstance() {
        return new URecommendLawyerFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_u_lawyer_list;
    }

    @Override
    protected void onInitView(View rootView) {
        rcv_u_lawyer_list = rootView.findViewById(R.id.rcv_u_lawyer_list);
    }

    @Override
    protected void onInitData() {
        rcv_u_lawyer_list.setLayoutManager(new LinearLayoutManager(mContext));
        mLawyerAdapter = createAdapter();
        mLawyerAdapter.setCommonEmpty(getLayoutInflater(), rcv_u_lawyer_list);
        mLawyerAdapter.bindToRecyclerView(rcv_u_lawyer_list);
    }

    @Override
    protected void onInitListener() {
        mLawyerAdapter.setOnLoadMoreListener(this, rcv_u_lawyer_list);
        mLawyerAdapter.setOnItemClickListener(this);
        mLawyerAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's lawyer id goes to LawyerDetailActivity under "keyLawyerId".
        startActivity(new Intent(mContext, LawyerDetailActivity.class).putExtra("keyLawyerId", mLawyerAdapter.getItem(position).getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked view is not checked, so every child view the adapter makes clickable starts
        // this chat.
        LawyerJson.LawyerList lawyer = mLawyerAdapter.getItem(position);
        RongIM.getInstance().startPrivateChat(mContext, lawyer.getId(), lawyer.getNickname());
    }

    @Override
    protected void lazyLoadData() {
        // isChangeField is false, so a field stored by an earlier refresh, made before the list
        // existed, is kept for this first load.
        refresh(true, false, false, null);
    }

    /**
     * 重新加载第一页
     *
     * @param isShowLoading 是否显示加载框
     * @param isChangeField 是否换成 fieldCode 领域（否则保持当前领域）
     * @param isScrollTop   是否滚回顶部
     * @param fieldCode     领域 code，null 表示全部
     */
    public void refresh(boolean isShowLoading, boolean isChangeField, boolean isScrollTop, String fieldCode) {
        if (isChangeField) {
            mFieldCode = fieldCode;
        }
        // A refresh called before onInitData has already stored the field code above, so nothing
        // is lost by returning here.
        if (mLawyerAdapter == null) {
            // 尚未创建，首次显示时加载
            return;
        }
        if (isShowLoading) {
            showLoadingDialog();
        }
        if (isScrollTop) {
            rcv_u_lawyer_list.scrollToPosition(0);
        }
        // Reset before the request, so it asks for page 1 whatever was loaded before.
        mPage = 1;
        getLawyerList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        getLawyerList(false);
    }

    /** 本列表的适配器（黄金律师列表另有其一） */
    protected BaseQuickRCVAdapter<LawyerJson.LawyerList, BaseViewHolder> createAdapter() {
        return new URecommendLawyerAdapter(new ArrayList<>());
    }

    /** 请求本列表的一页律师 */
    protected void requestLawyerList(String fieldCode, int page, APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback) {
        UserApiIO.getInstance().getRecommendLawyerList(fieldCode, page, callback);
    }

    private void getLawyerList(final boolean isRefresh) {
        // The block passed here acts only for a refresh: it closes the loading dialog, even when
        // the refresh did not open one, and tells the parent.
        requestLawyerList(mFieldCode, mPage, new PageRequestCallback<LawyerJson>(mLawyerAdapter, isRefresh, () -> {
            if (isRefresh) {
                dismissDialog();
                if (getParentFragment() instanceof OnApiRequestSuccessListener) {
                    ((OnApiRequestSuccessListener) getParentFragment()).onApiRequestSuccess();
                }
            }
        }) {
            @Override
            public void onSuccess(LawyerJson json) {
                // mPage moves only on success, so the next load-more asks again for a page that
                // failed. Example: refresh sets 1, success makes it 2, load-more asks for page 2,
                // and its success makes it 3.
                mPage++;
                // onPage receives this page's lawyers from data.uinfo.
                onPage(json.getData().getUinfo());
            }
        });
    }
}
