/*
 * Lets the user pick one of a lawyer's phone-call packages, pay for it and then start the call.
 * The packages load into a RadioGroup whose button ids are list indices, which getChosenPackage
 * turns back into a package. Each pay choice creates an order on the server and stores its id in
 * mOrderId; for WeChat and Alipay the payment message then goes to PayManager. A paid order
 * reaches doCallUp through the wallet response, through PayManager's onPaySuccess, or through a
 * WeChat result posted on EventBus. doCallUp then asks the server to place the call.
 */
package com.solvalin.lawyer.ui.activity.user.consult.tel;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.entity.order.OrderIdJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.tel.CallTelPackageJson;
import com.solvalin.lawyer.io.api.TelApiIO;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;
import com.solvalin.lawyer.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.function.Consumer;

/**
 * 电话咨询：律师的通话套餐，选一个下单支付（钱包、微信、支付宝），支付成功后发起通话
 */
public class TelConsultActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        PayDialog.OnPayClickListener, PayManager.PayResultListener {

    /** The page this screen gives slingWXPay, so only its own WeChat result is taken. */
    private static final String PAY_PAGE = "tel_consult";

    private NavigationBarLayout nav_tel_consult;
    private TextView tv_tel_consult_name;
    private RadioGroup rg_tel_consult_package;

    /**
     * mOrderId is set by whichever order-creating request answered last, and doCallUp sends it, so
     * each pay route stores it before handing off to payment.
     */
    private String mLawyerId, mLawyerName, mOrderId;
    /**
     * Null until the package request answers; getChosenPackage treats null as no choice.
     */
    private List<CallTelPackageJson.CallTelPackageList> mPackageList;
    private PayManager mPayManager;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_tel_consult;
    }

    @Override
    protected void onInitView() {
        nav_tel_consult = findViewById(R.id.nav_tel_consult);
        tv_tel_consult_name = findViewById(R.id.tv_tel_consult_name);
        rg_tel_consult_package = findViewById(R.id.rg_tel_consult_package);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mLawyerId = getStringExtra("keyLawyerId");
        mLawyerName = getStringExtra("keyLawyerName");
        tv_tel_consult_name.setText(mLawyerName);
        mPayManager = new PayManager(this);
        // Registered here so WeChat results posted on EventBus reach onEventMainThread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        getCallTelPackage();
    }

    @Override
    protected void onInitListener() {
        nav_tel_consult.setOnNavigationBarClickListener(this);
        findViewById(R.id.btn_tel_consult_submit).setOnClickListener(this);
        mPayManager.setPayResultListener(this);
    }

    private void getCallTelPackage() {
        showLoadingDialog();
        TelApiIO.getInstance().getCallTelPackage(mLawyerId, new LoadingRequestCallback<>(this::dismissDialog, json -> {
            mPackageList = json.getData().getList();
            // The index of each package is its radio button id.
            for (int i = 0; i < mPackageList.size(); i++) {
                RadioButton button = new RadioButton(mContext);
                button.setId(i);
                // Each label is the package name, two spaces, then the price formatted by
                // text_format_money_unit.
                button.setText(mPackageList.get(i).getName() + "  "
                        + getString(R.string.text_format_money_unit, mPackageList.get(i).getMoney()));
                rg_tel_consult_package.addView(button);
            }
        }));
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.btn_tel_consult_submit) {
            // Paying needs a chosen package; without one a toast asks for a choice and no dialog
            // opens.
            if (getChosenPackage() == null) {
                ToastUtils.showShort(R.string.text_tel_consult_choose_package);
                return;
            }
            // The dialog shows the chosen package's price. The pay method picked there comes back
            // through PayDialog.OnPayClickListener, which this activity implements.
            PayDialog.newInstance(new PayDialogParams().setMoney(getChosenPackage().getMoney()))
                    .show(getSupportFragmentManager(), "pay_dialog");
        }
    }

    private CallTelPackageJson.CallTelPackageList getChosenPackage() {
        int index = rg_tel_consult_package.getCheckedRadioButtonId();
        // RadioGroup reports a negative id when nothing is checked; otherwise the checked id is
        // the list index, so checking the third button gives id 2 and mPackageList.get(2).
        return index < 0 || mPackageList == null ? null : mPackageList.get(index);
    }

    /**
     * Shows the loading dialog and wraps onResult in a PayManager callback with dismissDialog as
     * its end action; T is taken from the lambda's declared parameter type, as in the three pay
     * methods.
     */
    private <T> APIRequestCallback<T, Tuple2<Integer, String>> callback(final Consumer<T> onResult) {
        showLoadingDialog();
        return mPayManager.callback(this::dismissDialog, onResult);
    }

    @Override
    public void onPayByWalletPay() {
        // The wallet pays on the server: the order comes back paid.
        TelApiIO.getInstance().createCallOrderByWallet(mLawyerId, getChosenPackage().getId(), callback((OrderIdJson json) -> {
            mOrderId = json.getData().getOrderid();
            doCallUp();
        }));
    }

    @Override
    public void onPayByWXPayClick() {
        // Creates a WeChat-paid order and keeps its id, then starts the WeChat payment tagged with
        // PAY_PAGE; onEventMainThread receives the result later.
        TelApiIO.getInstance().createCallOrderByWX(mLawyerId, getChosenPackage().getId(), callback((WeiXinPayJson json) -> {
            mOrderId = json.getData().getOrderid();
            mPayManager.slingWXPay(json.getData().getPaymsg(), PAY_PAGE);
        }));
    }

    @Override
    public void onPayByAliPayClick() {
        // Creates an Alipay-paid order and keeps its id before passing its payment message to
        // PayManager, so mOrderId is ready when the result arrives.
        TelApiIO.getInstance().createCallOrderByAlipay(mLawyerId, getChosenPackage().getId(), callback((AliPayJson json) -> {
            mOrderId = json.getData().getOrderid();
            mPayManager.slingAiPay(json.getData().getPaymsg());
        }));
    }

    @Override
    public void onPaySuccess(String payType) {
        // Places the call for the mOrderId stored when the order was created.
        doCallUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayWXEventBus payWXEventBus) {
        // Only status 1 carrying this screen's page tag counts as paid; other statuses, and
        // results for other pages, are ignored.
        if (1 == payWXEventBus.getPayStatus() && PAY_PAGE.equals(payWXEventBus.getPayPage())) {
            doCallUp();
        }
    }

    /** The order is paid: the server rings the user and the lawyer. */
    private void doCallUp() {
        showLoadingDialog();
        TelApiIO.getInstance().doCallUp(mOrderId, new LoadingRequestCallback<>(this::dismissDialog, json -> {
            ToastUtils.showShort(R.string.text_tel_consult_call_started);
            finish();
        }));
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps WeChat events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
