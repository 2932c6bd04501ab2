/*
 * Holds what the fee screens share: a money label, a pay button that opens PayDialog with the
 * loaded amount, and one PayManager. That PayManager both wraps the requests and launches WeChat
 * or Alipay, with this fragment as its PayResultListener. A subclass supplies loadFee and the
 * three pay methods. onInitData creates the PayManager before loadFee, because callback() needs
 * it.
 */
package com.solvalin.lawyer.ui.fragment.user.fee;

import android.view.View;
import android.widget.TextView;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;

import java.util.function.Consumer;

/**
 * The fee screens' common part: shows the fee (loadFee), opens PayDialog and pays the chosen way;
 * a paid fee closes the screen.
 */
public abstract class FeePayFragment extends BaseFragment implements PayDialog.OnPayClickListener, PayManager.PayResultListener {

    protected TextView tv_fee_pay_money;
    /**
     * Null until loadFee's answer reaches showMoney; a click before then opens PayDialog with no
     * amount.
     */
    protected String mMoney;
    protected PayManager mPayManager;

    protected abstract void loadFee();

    @Override
    protected int getResID() {
        return R.layout.fragment_fee_pay;
    }

    @Override
    protected void onInitView(View rootView) {
        tv_fee_pay_money = rootView.findViewById(R.id.tv_fee_pay_money);
        rootView.findViewById(R.id.btn_fee_pay).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        mPayManager = new PayManager(getActivity());
        loadFee();
    }

    @Override
    protected void onInitListener() {
        mPayManager.setPayResultListener(this);
    }

    protected void showMoney(String money) {
        mMoney = money;
        // For example, money "50" is shown as "¥50".
        tv_fee_pay_money.setText("¥" + money);
    }

    @Override
    protected void widgetClick(View v) {
        PayDialog.newInstance(new PayDialogParams().setMoney(mMoney)).show(getChildFragmentManager(), "pay_dialog");
    }

    /** A request whose answer goes to onResult; an error is shown. */
    protected <T> APIRequestCallback<T, Tuple2<Integer, String>> callback(final Consumer<T> onResult) {
        // The loading dialog opens as soon as the callback is built, so call this only inside the
        // statement that sends the request; dismissDialog closes it when the answer arrives.
        showLoadingDialog();
        return mPayManager.callback(this::dismissDialog, onResult);
    }

    @Override
    public void onPaySuccess(String payType) {
        // Wallet payments in the subclasses call this directly; payType is not read here.
        mPayManager.finishPaid();
    }
}
