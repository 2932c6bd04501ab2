/*
 * Pays a fee the server keeps as a service-charge order. Two ids travel in the arguments: "keyId"
 * reads the order detail, whose "money" field becomes the shown amount, and "keyOrderId" is the id
 * that all three payment requests send. WeChat payments are tagged "21".
 */
package com.solvalin.lawyer.ui.fragment.user.fee;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.io.api.ServiceChargeApiIO;

/**
 * 费用支付: the fee a lawyer set for this user (service-charge order "keyId"), paid on order
 * "keyOrderId".
 */
public class ServiceFeeFragment extends FeePayFragment {

    /**
     * The two ids are not interchangeable: orderId is what gets paid, and id is only read to get
     * the amount.
     */
    public static ServiceFeeFragment newInstance(String orderId, String id) {
        ServiceFeeFragment fragment = new ServiceFeeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyOrderId", orderId);
        bundle.putString("keyId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadFee() {
        ServiceChargeApiIO.getInstance().getServiceChargeOrderDetail(getStringArguments("keyId"),
                callback(json -> showMoney(((JSONObject) json.getData()).getString("money"))));
    }

    @Override
    public void onPayByWalletPay() {
        ServiceChargeApiIO.getInstance().doServiceChargeWalletPay(getStringArguments("keyOrderId"), callback(json -> onPaySuccess("0")));
    }

    @Override
    public void onPayByWXPayClick() {
        ServiceChargeApiIO.getInstance().doServiceChargeWXPay(getStringArguments("keyOrderId"),
                callback(json -> mPayManager.slingWXPay(json.getData().getPaymsg(), "21")));
    }

    @Override
    public void onPayByAliPayClick() {
        ServiceChargeApiIO.getInstance().doServiceChargeAliPay(getStringArguments("keyOrderId"),
                callback(json -> mPayManager.slingAiPay(json.getData().getPaymsg())));
    }
}
