/*
 * Collects a field from ChooseFieldDialog, a description and a fee, then offers payment through
 * PayDialog. Whichever payment method is picked, it sends the same type, fee, deposit, field id
 * and description to LawServiceApiIO, paid by wallet, WeChat or Alipay. The deposit is loaded on
 * start for the type taken from the int keyType extra. WeChat and Alipay hand the returned pay
 * message to PayManager, whose result listener is this activity; wallet pay calls onPaySuccess
 * directly with "0".
 */
package com.solvalin.lawyer.ui.activity.user.aid.law;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.user.LawAidDepositJson;
import com.solvalin.lawyer.io.api.LawServiceApiIO;
import com.solvalin.lawyer.ui.widget.dialog.ChooseFieldDialog;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.List;
import java.util.function.Consumer;

/**
 * Publishes a legal-service request of int "keyType" (1 or 2): field, description and fee; the
 * type's deposit (LawServiceApiIO.getLawAidServiceDeposit) is paid with it.
 */
public class ULawAidPublishActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        ChooseFieldDialog.OnChooseFieldListener, PayDialog.OnPayClickListener, PayManager.PayResultListener {

    private NavigationBarLayout nav_law_aid_publish;
    private TextView tv_law_aid_publish_field;
    private EditText et_law_aid_publish_detail;
    private EditText et_law_aid_publish_money;
    private TextView tv_law_aid_publish_deposit;

    /**
     * mType is the keyType int as text, so 2 becomes "2".
     */
    private String mType;
    private String mFieldId;
    /**
     * mDeposit holds the loaded deposit as text and stays null until that request succeeds.
     */
    private String mDeposit;
    /**
     * mMoney and mDetail are read again on each publish click and are reused by whichever pay
     * method is chosen afterwards.
     */
    private String mMoney;
    private String mDetail;
    private PayManager mPayManager;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_u_law_aid_publish;
    }

    @Override
    protected void onInitView() {
        nav_law_aid_publish = findViewById(R.id.nav_law_aid_publish);
        tv_law_aid_publish_field = findViewById(R.id.tv_law_aid_publish_field);
        et_law_aid_publish_detail = findViewById(R.id.et_law_aid_publish_detail);
        et_law_aid_publish_money = findViewById(R.id.et_law_aid_publish_money);
        tv_law_aid_publish_deposit = findViewById(R.id.tv_law_aid_publish_deposit);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mType = String.valueOf(getIntExtra("keyType"));
        // mPayManager has to exist before the next line, because callback() builds its request
        // callback through it.
        mPayManager = new PayManager(this);
        LawServiceApiIO.getInstance().getLawAidServiceDeposit(mType, callback((LawAidDepositJson json) -> {
            // The deposit is shown and sent as the same text; for example, 50 is shown as ¥50 and
            // sent as "50" with each payment.
            mDeposit = String.valueOf(json.getData());
            tv_law_aid_publish_deposit.setText("¥" + mDeposit);
        }));
    }

    @Override
    protected void onInitListener() {
        nav_law_aid_publish.setOnNavigationBarClickListener(this);
        tv_law_aid_publish_field.setOnClickListener(this);
        findViewById(R.id.btn_law_aid_publish).setOnClickListener(this);
        mPayManager.setPayResultListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        // The field row opens the chooser and returns. The only other view with this listener is
        // the publish button, so every other click is a publish.
        if (v.getId() == R.id.tv_law_aid_publish_field) {
            ChooseFieldDialog.newInstance().show(getSupportFragmentManager(), "choose_field_dialog");
            return;
        }
        mDetail = StringUtils.getEditTextString(et_law_aid_publish_detail.getText());
        mMoney = StringUtils.getEditTextString(et_law_aid_publish_money.getText());
        // Only the field and the description are checked. An empty fee is still passed on to the
        // pay dialog and to the payment requests.
        if (StringUtils.isEmpty(mFieldId)) {
            ToastUtils.showShort(R.string.text_please_select_ques_field);
            return;
        }
        if (StringUtils.isEmpty(mDetail)) {
            ToastUtils.showShort(R.string.text_hint_please_input_ques_describe);
            return;
        }
        // The dialog gets the fee and, in its urgent-money slot, the deposit. The user's choice
        // comes back through one of the onPayBy methods below.
        PayDialog.newInstance(new PayDialogParams().setMoney(mMoney).setUrgentMoney(mDeposit))
                .show(getSupportFragmentManager(), "pay_dialog");
    }

    @Override
    public void onChooseFieldData(String fieldCode, String fieldId, String fieldName, List<ReclassifyJson.ReclassifyList> chooseList) {
        // Only the field id and the name are kept; the field code and the chosen list are ignored.
        mFieldId = fieldId;
        tv_law_aid_publish_field.setText(fieldName);
    }

    /**
     * Shows the loading dialog as soon as the callback is built, so each call site builds it just
     * as it sends. PayManager.callback receives dismissDialog so it can close the dialog.
     */
    private <T> APIRequestCallback<T, Tuple2<Integer, String>> callback(final Consumer<T> onResult) {
        showLoadingDialog();
        return mPayManager.callback(this::dismissDialog, onResult);
    }

    @Override
    public void onPayByWalletPay() {
        // Wallet pay has no third-party step, so its success goes straight to onPaySuccess with
        // the pay type "0".
        LawServiceApiIO.getInstance().doServiceWalletPay(mType, mMoney, mDeposit, mFieldId, mDetail, null,
                callback(json -> onPaySuccess("0")));
    }

    @Override
    public void onPayByWXPayClick() {
        // The server's pay message is handed to PayManager.slingWXPay, with "25" as the second
        // argument.
        LawServiceApiIO.getInstance().doServiceWXPay(mType, mMoney, mDeposit, mFieldId, mDetail, null,
                callback(json -> mPayManager.slingWXPay(json.getData().getPaymsg(), "25")));
    }

    @Override
    public void onPayByAliPayClick() {
        // The server's pay message is handed to PayManager.slingAiPay, which takes no second
        // argument.
        LawServiceApiIO.getInstance().doServiceAliPay(mType, mMoney, mDeposit, mFieldId, mDetail, null,
                callback(json -> mPayManager.slingAiPay(json.getData().getPaymsg())));
    }

    @Override
    public void onPaySuccess(String payType) {
        // A successful payment, whether from the wallet path or reported through the pay result
        // listener, is handed to PayManager.finishPaid.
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
