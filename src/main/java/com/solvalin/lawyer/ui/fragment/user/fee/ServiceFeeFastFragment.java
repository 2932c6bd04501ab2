/*
 * Pays the platform's fast-service fee for the lawyer in "keyLawyerId". getGoldServiceFastFee is
 * called without the lawyer id, so the shown price does not depend on the lawyer. The id is sent
 * only with the three payment requests, and WeChat payments are tagged "23".
 */
package com.solvalin.lawyer.ui.fragment.user.fee;

import android.os.Bundle;

import com.solvalin.lawyer.io.api.ServiceChargeApiIO;

/** 金币服务: the platform's fast-service price, paid for this lawyer. */
public class ServiceFeeFastFragment extends FeePayFragment {

    public static ServiceFeeFastFragment newInstance(String lawyerId) {
        ServiceFeeFastFragment fragment = new ServiceFeeFastFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyLawyerId", lawyerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadFee() {
        ServiceChargeApiIO.getInstance().getGoldServiceFastFee(callback(json -> showMoney(String.valueOf(json.getData()))));
    }

    @Override
    public void onPayByWalletPay() {
        // Wallet success finishes at once through onPaySuccess, with no outside app involved.
        ServiceChargeApiIO.getInstance().doServiceFastFeeWalletPay(getStringArguments("keyLawyerId"), callback(json -> onPaySuccess("0")));
    }

    @Override
    public void onPayByWXPayClick() {
        ServiceChargeApiIO.getInstance().doServiceFastFeeWXPay(getStringArguments("keyLawyerId"),
                callback(json -> mPayManager.slingWXPay(json.getData().getPaymsg(), "23")));
    }

    @Override
    public void onPayByAliPayClick() {
        ServiceChargeApiIO.getInstance().doServiceFastFeeAliPay(getStringArguments("keyLawyerId"),
                callback(json -> mPayManager.slingAiPay(json.getData().getPaymsg())));
    }
}
