/*
 * Shows what an order costs and lets the user pick wallet, WeChat or Alipay. The PayDialogParams
 * travel serialized in the arguments. The total and the VIP hint are computed from them when the
 * view is built. A tap closes the dialog and then reports the chosen way to the parent fragment
 * or, failing that, the activity.
 */
package com.solvalin.lawyer.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.common.PayDialogParams;

/**
 * Shows the amount to pay (money plus urgent fee) and the three ways to pay. The chosen way goes
 * to the parent fragment, or else the activity, as OnPayClickListener.
 */
public class PayDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Exactly one of these three is called per tap, right after the dialog is dismissed.
     */
    public interface OnPayClickListener {
        void onPayByAliPayClick();

        void onPayByWXPayClick();

        void onPayByWalletPay();
    }

    /**
     * params must be Serializable, since it is stored in the arguments and read back in
     * onCreateView.
     */
    public static PayDialog newInstance(PayDialogParams params) {
        PayDialog dialog = new PayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyPayParams", params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pay, container, false);
        PayDialogParams params = (PayDialogParams) getArguments().getSerializable("keyPayParams");
        // The two string amounts are parsed and added. For example, money "100" with urgent money
        // "20" would give a shown total of 120.
        float total = StringUtils.getFloat(params.getMoney()) + StringUtils.getFloat(params.getUrgentMoney());
        ((TextView) v.findViewById(R.id.tv_pay_dialog_money)).setText(getString(R.string.text_pay_dialog_money, total));
        // The VIP hint line shows only when the params flag says the user's VIP status applies.
        v.findViewById(R.id.tv_pay_dialog_vip_tips).setVisibility(params.isCheckUserVip() ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.btn_pay_dialog_wallet).setOnClickListener(this);
        v.findViewById(R.id.btn_pay_dialog_wx).setOnClickListener(this);
        v.findViewById(R.id.btn_pay_dialog_ali).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // The host is resolved before dismiss() so the lookup happens while the dialog is still
        // attached.
        OnPayClickListener listener = getParentFragment() instanceof OnPayClickListener
                ? (OnPayClickListener) getParentFragment() : (OnPayClickListener) getActivity();
        dismiss();
        if (v.getId() == R.id.btn_pay_dialog_wallet) {
            listener.onPayByWalletPay();
        } else if (v.getId() == R.id.btn_pay_dialog_wx) {
            listener.onPayByWXPayClick();
        } else {
            listener.onPayByAliPayClick();
        }
    }
}
