/*
 * Loads the gold-lawyer auth conditions once, behind a loading dialog, and lists each one by its
 * name in a plain ListView. Two parallel collections are kept: the adapter holds the names for
 * display, and mConditionList holds the full JSON objects in the same order. The position of a
 * tapped row therefore picks its object. Eight string fields of that object then go to the host
 * activity through OnGoldAuthChooseConditionListener.
 */
package com.solvalin.lawyer.ui.fragment.lawyer.auth;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.LawyerApiIO;

import java.util.ArrayList;
import java.util.List;

/**
 * Gold lawyer auth, step 1: lists the conditions of LawyerApiIO.getGoldLawyerAuthCondition (each
 * shown by its "name"); the one tapped goes to the host activity, which opens step 2.
 */
public class LawyerGoldAuthStep1Fragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Implemented by the host activity. It receives the chosen condition's fields in this fixed
     * order, which step 2's newInstance takes in the same order.
     */
    public interface OnGoldAuthChooseConditionListener {
        void onGoldAuthConditionChoose(String token, String domainId, String productVersionCodeTag, String lawCode, String productCodeTag, String certificateNo, String rootType, String descId);
    }

    private ListView lv_gold_auth_condition;
    private ArrayAdapter<String> mAdapter;
    /**
     * Holds each condition object at the same index as its name in mAdapter. Both are filled in
     * the same loop, so they stay in step.
     */
    private final List<JSONObject> mConditionList = new ArrayList<>();
    private OnGoldAuthChooseConditionListener mListener;

    public static LawyerGoldAuthStep1Fragment newInstance() {
        return new LawyerGoldAuthStep1Fragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other activity fails here with a
        // ClassCastException when the fragment attaches.
        mListener = (OnGoldAuthChooseConditionListener) context;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_lawyer_gold_auth_step1;
    }

    @Override
    protected void onInitView(View rootView) {
        lv_gold_auth_condition = rootView.findViewById(R.id.lv_gold_auth_condition);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        lv_gold_auth_condition.setAdapter(mAdapter);
    }

    @Override
    protected void onInitData() {
        showLoadingDialog();
        LawyerApiIO.getInstance().getGoldLawyerAuthCondition(new LoadingRequestCallback<>(this::dismissDialog, response -> {
            // The reply's list items arrive untyped and are cast to JSONObject. Each item adds one
            // entry to both collections.
            for (Object item : response.getData().getList()) {
                JSONObject condition = (JSONObject) item;
                mConditionList.add(condition);
                mAdapter.add(condition.getString("name"));
            }
        }));
    }

    @Override
    protected void onInitListener() {
        lv_gold_auth_condition.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row's index in mAdapter, which equals the object's index in
        // mConditionList. A key missing from the object passes null to the listener, since
        // fastjson's getString returns null for it.
        JSONObject condition = mConditionList.get(position);
        mListener.onGoldAuthConditionChoose(condition.getString("token"), condition.getString("domainId"), condition.getString("productVersionCodeTag"), condition.getString("lawCode"),
                condition.getString("productCodeTag"), condition.getString("certificateNo"), condition.getString("rootType"), condition.getString("descId"));
    }
}
