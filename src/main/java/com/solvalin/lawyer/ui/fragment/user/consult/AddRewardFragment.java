/*
 * Takes a reward amount in the inherited text entry, switched to decimal input, and on submit
 * opens PayDialog with that amount. The dialog calls back one of three pay methods, each sending
 * the order id and the stored amount to OrderApiIO. The wallet path ends through callback(), while
 * WeChat and Alipay hand the returned pay message to PayManager. A WeChat result comes back as a
 * PayWXEventBus event, so the fragment registers with EventBus in onInitData and unregisters in
 * onDestroy.
 */
package com.solvalin.lawyer.ui.fragment.user.consult;

import android.os.Bundle;
import android.text.InputType;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.io.api.OrderApiIO;
import com.solvalin.lawyer.ui.fragment.common.BaseModifyTextFragment;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;
import com.solvalin.lawyer.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds money to a consult order's reward: the amount entered is paid from the wallet, by WeChat or
 * by Alipay, as chosen in PayDialog (OrderApiIO.addOrderMoney*).
 */
public class AddRewardFragment extends BaseModifyTextFragment implements PayDialog.OnPayClickListener, PayManager.PayResultListener {

    /** The page of this screen's WeChat payments. */
    private static final String PAY_PAGE = "addReward";

    /**
     * The amount from the last submit, kept because the pay choice arrives later through the
     * dialog's callbacks.
     */
    private String mMoney;
    private PayManager mPayManager;

    public static AddRewardFragment newInstance(String orderId) {
        AddRewardFragment fragment = new AddRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyOrderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitData() {
        // super runs first, so the hint and starting text are set before the input type is
        // narrowed to numbers with a decimal point.
        super.onInitData();
        et_modify_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mPayManager = new PayManager(getActivity());
        mPayManager.setPayResultListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getHintResID() {
        return R.string.text_hint_add_reward;
    }

    @Override
    protected void onSubmit(String text) {
        mMoney = text;
        PayDialog.newInstance(new PayDialogParams().setMoney(mMoney)).show(getChildFragmentManager(), "pay_dialog");
    }

    @Override
    public void onPayByWalletPay() {
        // The wallet path ends in callback(), which shows a toast and closes on success without
        // going through onPaySuccess.
        OrderApiIO.getInstance().addOrderMoneyWalletPay(getStringArguments("keyOrderId"), mMoney, callback());
    }

    @Override
    public void onPayByWXPayClick() {
        OrderApiIO.getInstance().addOrderMoneyWXPay(getStringArguments("keyOrderId"), mMoney,
                callback(json -> mPayManager.slingWXPay(json.getData().getPaymsg(), PAY_PAGE)));
    }

    @Override
    public void onPayByAliPayClick() {
        OrderApiIO.getInstance().addOrderMoneyAliPay(getStringArguments("keyOrderId"), mMoney,
                callback(json -> mPayManager.slingAiPay(json.getData().getPaymsg())));
    }

    @Override
    public void onPaySuccess(String payType) {
        ToastUtils.showShort(R.string.text_commit_success);
        finish();
    }

    @Override
    public void onPayFail(String payType, String retMsg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayWXEventBus event) {
        // Only status 1 for this screen's page counts as success; a WeChat result for any other
        // page is ignored.
        if (1 == event.getPayStatus() && PAY_PAGE.equals(event.getPayPage())) {
            onPaySuccess(PayManager.PAY_TYPE_WX);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onInitData and releases PayManager's registration before
        // the fragment goes.
        EventBus.getDefault().unregister(this);
        mPayManager.destroyPayRegister();
        super.onDestroy();
    }
}
