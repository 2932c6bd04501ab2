/*
 * Reuses its parent's paged, filterable list and swaps only the two hooks: its own adapter, and
 * UserApiIO.getGoldLawyerList for each page.
 */
package com.solvalin.lawyer.ui.fragment.user.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.solvalin.lawyer.adapter.user.home.UGoldLawyerAdapter;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.io.api.UserApiIO;

import java.util.ArrayList;

/**
 * 用户首页 - 黄金律师列表（分页，可按领域筛选）；列表逻辑同精英律师列表
 */
public class UGoldLawyerFragment extends URecommendLawyerFragment {

    /**
     * Declared here so the hosting screen gets this subclass rather than the parent list.
     */
    public static UGoldLawyerFragment newInstance() {
        return new UGoldLawyerFragment();
    }

    @Override
    protected BaseQuickRCVAdapter<LawyerJson.LawyerList, BaseViewHolder> createAdapter() {
        return new UGoldLawyerAdapter(new ArrayList<>());
    }

    @Override
    protected void requestLawyerList(String fieldCode, int page, APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback) {
        // fieldCode and page come from the parent's state, so paging and filtering work exactly as
        // they do in the parent.
        UserApiIO.getInstance().getGoldLawyerList(fieldCode, page, callback);
    }
}
