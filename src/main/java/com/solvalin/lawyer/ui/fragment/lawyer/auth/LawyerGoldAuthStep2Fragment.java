/*
 * The second gold-lawyer auth step keeps the chosen condition's eight fields as string arguments,
 * each under its name in KEYS. It collects two texts from the lawyer. The submit button sends
 * those texts, together with the descId and domainId arguments, behind a loading dialog. Success
 * shows a toast and closes the screen.
 */
package com.solvalin.lawyer.ui.fragment.lawyer.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.LawyerApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

/**
 * Gold lawyer auth, step 2: the condition chosen in step 1 comes in its eight arguments; the lawyer
 * completes the field they are good at and the service they offer, and LawyerApiIO.doGoldLawyerAuth
 * submits them with the condition (descId as the requirement, domainId as the field).
 */
public class LawyerGoldAuthStep2Fragment extends BaseFragment {
    /**
     * These are the argument names, in the same order as newInstance's parameters. The loop there
     * pairs KEYS[i] with values[i], so the two arrays must keep one order.
     */
    private static final String[] KEYS = {"token", "domainId", "productVersionCodeTag", "lawCode", "productCodeTag", "certificateNo", "rootType", "descId"};

    private EditText et_gold_auth_adept;
    private EditText et_gold_auth_service;

    public static LawyerGoldAuthStep2Fragment newInstance(String token, String domainId, String productVersionCodeTag, String lawCode, String productCodeTag, String certificateNo, String rootType, String descId) {
        String[] values = {token, domainId, productVersionCodeTag, lawCode, productCodeTag, certificateNo, rootType, descId};
        Bundle args = new Bundle();
        // For example, the second parameter, domainId, is stored under KEYS[1], "domainId", and
        // widgetClick reads it back by that name.
        for (int i = 0; i < KEYS.length; i++) {
            args.putString(KEYS[i], values[i]);
        }
        LawyerGoldAuthStep2Fragment fragment = new LawyerGoldAuthStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_lawyer_gold_auth_step2;
    }

    @Override
    protected void onInitView(View rootView) {
        et_gold_auth_adept = rootView.findViewById(R.id.et_gold_auth_adept);
        et_gold_auth_service = rootView.findViewById(R.id.et_gold_auth_service);
        rootView.findViewById(R.id.btn_gold_auth_submit).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    protected void widgetClick(View v) {
        // The dialog is closed through dismissDialog, which is handed to LoadingRequestCallback,
        // once the reply comes.
        showLoadingDialog();
        LawyerApiIO.getInstance().doGoldLawyerAuth(getStringArguments("descId"), getStringArguments("domainId"),
                StringUtils.getEditTextString(et_gold_auth_adept.getText()), StringUtils.getEditTextString(et_gold_auth_service.getText()),
                new LoadingRequestCallback<>(this::dismissDialog, response -> {
                    ToastUtils.showShort(R.string.text_submit_check_success);
                    finish();
                }));
    }
}
