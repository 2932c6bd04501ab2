/*
 * Collects a fee amount and remarks and sends them to ServiceChargeApiIO.createServiceChargeOrder
 * for the user id given as an argument, behind a loading dialog. On success it shows a toast and
 * closes the screen.
 */
package com.solvalin.lawyer.ui.fragment.lawyer.ques.fee;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.ServiceChargeApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

/** 开启律师收费: the lawyer asks user "keyUserId" for a service fee. */
public class ServiceChargeFragment extends BaseFragment {

    private EditText et_service_charge_money;
    private EditText et_service_charge_remarks;

    public static ServiceChargeFragment newInstance(String userId) {
        ServiceChargeFragment fragment = new ServiceChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyUserId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_service_charge;
    }

    @Override
    protected void onInitView(View rootView) {
        et_service_charge_money = rootView.findViewById(R.id.et_service_charge_money);
        et_service_charge_remarks = rootView.findViewById(R.id.et_service_charge_remarks);
        rootView.findViewById(R.id.btn_service_charge).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    protected void widgetClick(View v) {
        String money = StringUtils.getEditTextString(et_service_charge_money.getText());
        // Written as a negation, so any value getFloat returns that is not above zero, NaN
        // included, is refused. "0" fails, while an amount that parses to 12.5 passes.
        if (!(StringUtils.getFloat(money) > 0)) {
            ToastUtils.showShort(R.string.text_please_input_service_charge);
            return;
        }
        showLoadingDialog();
        // The amount goes as the entered text rather than the parsed number, so the server
        // receives exactly what was typed. The remarks are read only at this point.
        ServiceChargeApiIO.getInstance().createServiceChargeOrder(getStringArguments("keyUserId"), "1", money, "1",
                StringUtils.getEditTextString(et_service_charge_remarks.getText()),
                new LoadingRequestCallback<>(this::dismissDialog, json -> {
                    ToastUtils.showShort(R.string.text_service_charge_sent);
                    finish();
                }));
    }
}
