/*
 * Pays the chat fee for the lawyer in "keyLawyerId". loadFee asks CommonApiIO for the price under
 * service type "3", and each of the three pay methods sends the same lawyer id, the same type and
 * the user's current role to OrderApiIO.
 */
package com.solvalin.lawyer.ui.fragment.user.fee;

import android.os.Bundle;

import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.io.api.OrderApiIO;

/** 图文咨询费: the lawyer's chat fee (service type "3"), paid through OrderApiIO. */
public class ChatFeeFragment extends FeePayFragment {

    /**
     * The price lookup and all three payments share this value, so the amount shown and the amount
     * paid are for the same service.
     */
    private static final String SERVICE_TYPE = "3";

    public static ChatFeeFragment newInstance(String lawyerId) {
        ChatFeeFragment fragment = new ChatFeeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyLawyerId", lawyerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadFee() {
        CommonApiIO.getInstance().getServiceMoney(getStringArguments("keyLawyerId"), SERVICE_TYPE,
                callback(json -> showMoney(String.valueOf(json.getData()))));
    }

    private String getUserType() {
        // Read afresh from the global user singleton at each payment.
        return UserInfoSingleton.getInstance().getGlobalUserRole();
    }

    @Override
    public void onPayByWalletPay() {
        // A wallet payment completes on the server, so its success goes straight to onPaySuccess;
        // FeePayFragment does not read the "0" argument.
        OrderApiIO.getInstance().doServiceFeeWalletPay(getStringArguments("keyLawyerId"), SERVICE_TYPE, getUserType(),
                callback(json -> onPaySuccess("0")));
    }

    @Override
    public void onPayByWXPayClick() {
        // The server's paymsg goes to PayManager with this screen's own tag "22"; the other fee
        // screens pass different tags.
        OrderApiIO.getInstance().doServiceFeeWXPay(getStringArguments("keyLawyerId"), SERVICE_TYPE, getUserType(),
                callback(json -> mPayManager.slingWXPay(json.getData().getPaymsg(), "22")));
    }

    @Override
    public void onPayByAliPayClick() {
        OrderApiIO.getInstance().doServiceFeeAlipay(getStringArguments("keyLawyerId"), SERVICE_TYPE, getUserType(),
                callback(json -> mPayManager.slingAiPay(json.getData().getPaymsg())));
    }
}
