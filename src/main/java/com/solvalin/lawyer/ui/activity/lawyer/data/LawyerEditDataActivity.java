/*
 * Loads the signed-in lawyer's card by user id, fills the profile and the first case into the
 * form, and keeps the whole case list. On submit, the form's three case fields are written into
 * the first case of that list and the list is serialized with fastjson. It is then sent with the
 * profile and four price fields for review, and success shows a toast and closes the screen. The
 * price inputs start empty, because the load fills only the profile and the case fields.
 */
package com.solvalin.lawyer.ui.activity.lawyer.data;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.lawyer.info.cases.LawyerCaseJson;
import com.solvalin.lawyer.io.api.LawyerApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits what the lawyer's card shows (profile, the first case) and the service prices, then
 * submits them for review with LawyerApiIO.doLawyerCardInfoCheck. The other cases of the card are
 * sent back unchanged.
 */
public class LawyerEditDataActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {
    private NavigationBarLayout nav_lawyer_edit_data;
    private EditText et_lawyer_edit_profile;
    private EditText et_lawyer_edit_case_type;
    private EditText et_lawyer_edit_case_content;
    private EditText et_lawyer_edit_case_result;
    private EditText et_lawyer_edit_person_month;
    private EditText et_lawyer_edit_company_month;
    private EditText et_lawyer_edit_answer_phone;
    private EditText et_lawyer_edit_phone_service;

    /**
     * onInitData replaces this with the loaded list. doSubmit edits the list's first element in
     * place and sends the whole list.
     */
    private List<LawyerCaseJson.LawyerCaseList> mCaseList = new ArrayList<>();

    @Override
    protected void onInitView() {
        nav_lawyer_edit_data = findViewById(R.id.nav_lawyer_edit_data);
        et_lawyer_edit_profile = findViewById(R.id.et_lawyer_edit_profile);
        et_lawyer_edit_case_type = findViewById(R.id.et_lawyer_edit_case_type);
        et_lawyer_edit_case_content = findViewById(R.id.et_lawyer_edit_case_content);
        et_lawyer_edit_case_result = findViewById(R.id.et_lawyer_edit_case_result);
        et_lawyer_edit_person_month = findViewById(R.id.et_lawyer_edit_person_month);
        et_lawyer_edit_company_month = findViewById(R.id.et_lawyer_edit_company_month);
        et_lawyer_edit_answer_phone = findViewById(R.id.et_lawyer_edit_answer_phone);
        et_lawyer_edit_phone_service = findViewById(R.id.et_lawyer_edit_phone_service);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        showLoadingDialog();
        // The card is looked up by the user id held in UserInfoSingleton, and the callback's first
        // argument closes the dialog shown just before the request.
        LawyerApiIO.getInstance().getLawyerCardInfo(UserInfoSingleton.getInstance().getGlobalUserId(), new LoadingRequestCallback<>(this::dismissDialog, response -> {
            et_lawyer_edit_profile.setText(response.getData().getPersonalProfile());
            // The loaded list is kept whole, so the cases after the first are sent back by
            // doSubmit exactly as they were loaded.
            mCaseList = response.getData().getLawyerCase();
            if (!CommonUtils.isEmptyList(mCaseList)) {
                et_lawyer_edit_case_type.setText(mCaseList.get(0).getCaseTypeName());
                et_lawyer_edit_case_content.setText(mCaseList.get(0).getCaseContent());
                et_lawyer_edit_case_result.setText(mCaseList.get(0).getCaseResult());
            }
        }));
    }

    @Override
    protected void onInitListener() {
        nav_lawyer_edit_data.setOnNavigationBarClickListener(this);
        findViewById(R.id.btn_lawyer_edit_submit).setOnClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.btn_lawyer_edit_submit) {
            doSubmit();
        }
    }

    private void doSubmit() {
        // When there is no case yet, a blank case is added so that the form's case fields become
        // the card's first case. An empty list is therefore sent as a one-element JSON array.
        if (CommonUtils.isEmptyList(mCaseList)) {
            mCaseList.add(new LawyerCaseJson.LawyerCaseList());
        }
        LawyerCaseJson.LawyerCaseList firstCase = mCaseList.get(0);
        firstCase.setCaseTypeName(text(et_lawyer_edit_case_type));
        firstCase.setCaseContent(text(et_lawyer_edit_case_content));
        firstCase.setCaseResult(text(et_lawyer_edit_case_result));

        showLoadingDialog();
        // The texts go in the order doLawyerCardInfoCheck takes them: profile, the cases as JSON,
        // then the person-month, company-month, answer-phone and phone-service inputs. The last
        // four are sent as typed, with no checks made here.
        LawyerApiIO.getInstance().doLawyerCardInfoCheck(text(et_lawyer_edit_profile), JSON.toJSONString(mCaseList),
                text(et_lawyer_edit_person_month), text(et_lawyer_edit_company_month),
                text(et_lawyer_edit_answer_phone), text(et_lawyer_edit_phone_service), new LoadingRequestCallback<>(this::dismissDialog, response -> {
                    ToastUtils.showShort(R.string.text_submit_check_success);
                    finish();
                }));
    }

    /**
     * Reads an input through StringUtils.getEditTextString; every value sent from this form goes
     * through this method.
     */
    private String text(EditText editText) {
        return StringUtils.getEditTextString(editText.getText());
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onEditClick(View view) {

    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_lawyer_edit_data;
    }
}
