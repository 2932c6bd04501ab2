/*
 * Lists VIP packages from the server in a plain ListView and lets the user buy one. Each package
 * object is kept in mPackages in the same order as its label in the ArrayAdapter, so a list
 * position maps straight to its package. Tapping a row remembers the package id in mCategoryId and
 * opens PayDialog. The chosen pay method sends that id to the server, and onPaySuccess sets
 * RESULT_OK for the screen that opened this one.
 */
package com.solvalin.lawyer.ui.activity.user.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.entity.user.vip.VipPackageJson;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** 超级会员: the VIP packages (id, name, money each); tapping one buys it. */
public class VipPrivilegeActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        AdapterView.OnItemClickListener, PayDialog.OnPayClickListener, PayManager.PayResultListener {

    private NavigationBarLayout nav_vip_privilege;
    private ListView lv_vip_package;
    private ArrayAdapter<String> mAdapter;
    /**
     * Parallel to mAdapter's rows: index i holds the package labelled at row i.
     */
    private final List<JSONObject> mPackages = new ArrayList<>();
    /**
     * Package id of the last tapped row, sent by each buy request.
     */
    private String mCategoryId;
    private PayManager mPayManager;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_vip_privilege;
    }

    @Override
    protected void onInitView() {
        nav_vip_privilege = findViewById(R.id.nav_vip_privilege);
        lv_vip_package = findViewById(R.id.lv_vip_package);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mPayManager = new PayManager(this);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        lv_vip_package.setAdapter(mAdapter);
        // The package list loads through the same callback helper as the payments, so the loading
        // dialog covers it too.
        UserApiIO.getInstance().getVipPackageList(callback((VipPackageJson json) -> {
            for (Object item : json.getData().getList()) {
                // Each list entry is cast to a fastjson JSONObject and read by the keys "id",
                // "name" and "money".
                JSONObject vip = (JSONObject) item;
                mPackages.add(vip);
                // A row shows the name, two spaces, a yuan sign and the money string; for example,
                // a package named Gold costing 99 shows "Gold  ¥99".
                mAdapter.add(vip.getString("name") + "  ¥" + vip.getString("money"));
            }
        }));
    }

    @Override
    protected void onInitListener() {
        nav_vip_privilege.setOnNavigationBarClickListener(this);
        lv_vip_package.setOnItemClickListener(this);
        mPayManager.setPayResultListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id and money come from the package at the tapped position, which matches the row
        // because mPackages and the adapter fill in the same order.
        mCategoryId = mPackages.get(position).getString("id");
        PayDialog.newInstance(new PayDialogParams().setMoney(mPackages.get(position).getString("money")))
                .show(getSupportFragmentManager(), "pay_dialog");
    }

    private <T> APIRequestCallback<T, Tuple2<Integer, String>> callback(final Consumer<T> onResult) {
        showLoadingDialog();
        return mPayManager.callback(this::dismissDialog, onResult);
    }

    @Override
    public void onPayByWalletPay() {
        // The wallet pays on the server, so a successful response goes straight to onPaySuccess
        // with "0" as the pay type.
        UserApiIO.getInstance().doBuyVipByWalletPay(mCategoryId, callback(json -> onPaySuccess("0")));
    }

    @Override
    public void onPayByWXPayClick() {
        // The second argument is the page tag handed to slingWXPay along with the WeChat payment
        // message.
        UserApiIO.getInstance().doBuyVipByWXPay(mCategoryId, callback(json -> mPayManager.slingWXPay(json.getData().getPaymsg(), "24")));
    }

    @Override
    public void onPayByAliPayClick() {
        UserApiIO.getInstance().doBuyVipByAlipay(mCategoryId, callback(json -> mPayManager.slingAiPay(json.getData().getPaymsg())));
    }

    @Override
    public void onPaySuccess(String payType) {
        // The opening screen receives RESULT_OK; ending the paid flow is left to
        // PayManager.finishPaid.
        setResult(RESULT_OK);
        mPayManager.finishPaid();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onEditClick(View view) {
    }
}
