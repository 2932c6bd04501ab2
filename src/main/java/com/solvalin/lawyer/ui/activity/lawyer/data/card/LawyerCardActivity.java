/*
 * Shows one lawyer's card, loaded from the server by lawyer id: avatar, name, organization, gold
 * badge, profile, notable cases and work address. When the current user's role is "2", the id is
 * the logged-in user's and an edit button is shown. For other roles the id comes from the
 * "keyLawyerId" extra and the button is hidden. As the app bar collapses, onOffsetChanged fades in
 * the nav bar's white background and title in step with the scroll distance. A successful response
 * fills the views through setData.
 */
package com.solvalin.lawyer.ui.activity.lawyer.data.card;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.image.RatioRoundImageView;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.utils.ColorUtils;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.lawyer.info.LawyerCardJson;
import com.solvalin.lawyer.entity.lawyer.info.cases.LawyerCaseJson;
import com.solvalin.lawyer.io.api.LawyerApiIO;
import com.solvalin.lawyer.ui.activity.lawyer.data.LawyerEditDataActivity;
import com.solvalin.lawyer.ui.widget.step.LawyerCardStepLayout;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.ToastUtils;

public class LawyerCardActivity extends BaseTranBarActivity implements OnNavigationBarClickListener, AppBarLayout.OnOffsetChangedListener {
    private AppBarLayout app_bar_lawyer_card;
    private NavigationBarLayout nav_lawyer_card;
    private RatioRoundImageView iv_lawyer_card_cover;
    private ImageView iv_lawyer_card_vip_logo;
    private ImageView iv_lawyer_card_gold_logo;
    private TextView tv_lawyer_card_name;
    private TextView tv_lawyer_card_office;
    private LawyerCardStepLayout ll_lawyer_card_work_experience;
    private LawyerCardStepLayout ll_lawyer_card_case;
    private LawyerCardStepLayout ll_lawyer_card_unit;

    private Button btn_lawyer_card_edit;

    /**
     * Total scroll range of the app bar, read after layout. It stays 0 until then, and
     * onOffsetChanged does nothing while it is 0, which keeps the alpha division away from zero.
     */
    private int mAppBarTotalScrollRange;
    private String mLawyerId;

    @Override
    protected void onInitView() {
        app_bar_lawyer_card = findViewById(R.id.app_bar_lawyer_card);
        nav_lawyer_card = findViewById(R.id.nav_lawyer_card);
        iv_lawyer_card_cover = findViewById(R.id.iv_lawyer_card_cover);
        iv_lawyer_card_vip_logo = findViewById(R.id.iv_lawyer_card_vip_logo);
        iv_lawyer_card_gold_logo = findViewById(R.id.iv_lawyer_card_gold_logo);
        tv_lawyer_card_name = findViewById(R.id.tv_lawyer_card_name);
        tv_lawyer_card_office = findViewById(R.id.tv_lawyer_card_office);
        ll_lawyer_card_work_experience = findViewById(R.id.ll_lawyer_card_work_experience);
        ll_lawyer_card_case = findViewById(R.id.ll_lawyer_card_case);
        ll_lawyer_card_unit = findViewById(R.id.ll_lawyer_card_unit);

        btn_lawyer_card_edit = findViewById(R.id.btn_lawyer_card_edit);

        // The title starts fully transparent and only appears as the bar collapses.
        nav_lawyer_card.setNavBarTitleAlpha(0f);

        // The same role "2" check as onInitData: only then is the edit button shown.
        btn_lawyer_card_edit.setVisibility("2".equals(UserInfoSingleton.getInstance().getGlobalUserRole()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // getTotalScrollRange needs a laid-out view, so it is read in a runnable posted to run
        // after layout.
        app_bar_lawyer_card.post(() -> mAppBarTotalScrollRange = app_bar_lawyer_card.getTotalScrollRange());
        mLawyerId = "2".equals(UserInfoSingleton.getInstance().getGlobalUserRole()) ? UserInfoSingleton.getInstance().getGlobalUserId() : getStringExtra("keyLawyerId");
        getCardInfo();
    }

    @Override
    protected void onInitListener() {
        nav_lawyer_card.setOnNavigationBarClickListener(this);
        app_bar_lawyer_card.addOnOffsetChangedListener(this);

        btn_lawyer_card_edit.setOnClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lawyer_card_edit:
                startActivity(new Intent(mContext, LawyerEditDataActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onEditClick(View view) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mAppBarTotalScrollRange > 0) {
            // Alpha is |offset| / range. With a range of 300, an offset of -150 gives 0.5, a
            // half-opaque white background and title; fully collapsed at -300 gives 1.
            float alpha = Math.abs(verticalOffset * 1F) / mAppBarTotalScrollRange;
            nav_lawyer_card.setBackgroundColor(ColorUtils.changeAlpha(Color.WHITE, alpha));
            nav_lawyer_card.setNavBarTitleAlpha(alpha);
        }
    }

    /**
     * get lawyer card info
     */
    private void getCardInfo() {
        // With no id, a toast is shown and neither the loading dialog nor the request starts.
        if (StringUtils.isEmpty(mLawyerId)) {
            ToastUtils.showShort(R.string.text_exception_lawyer_id);
            return;
        }

        showLoadingDialog();
        LawyerApiIO.getInstance().getLawyerCardInfo(mLawyerId, new APIRequestCallback<LawyerCardJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(LawyerCardJson response) {
                setData(response.getData());
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTuples) {
                ToastUtils.showShort(errorTuples._2);
            }

            @Override
            public void onComplete() {
                // This closes the loading dialog that was opened just before the request.
                dismissDialog();
            }
        });
    }

    private void setData(LawyerCardJson.LawyerCardData data) {
        // init view
        GlideUtils.loadAvatar(mContext, iv_lawyer_card_cover, data.getLawyerAvatar());
        tv_lawyer_card_name.setText(data.getLawyerRealname());
        tv_lawyer_card_office.setText(data.getPracticeOrganization());

        // The gold logo shows only when the level id is exactly "1"; any other value, null
        // included, hides it.
        iv_lawyer_card_gold_logo.setVisibility("1".equals(data.getLevelid()) ? View.VISIBLE : View.GONE);
        // lawyer work experience
        ll_lawyer_card_work_experience.addChildView(getString(R.string.text_works_experience), data.getPersonalProfile());
        // lawyer famous case
        if (!CommonUtils.isEmptyList(data.getLawyerCase())) {
            // One builder serves every case. Clearing it at the start of each pass gives each
            // child view only its own case: the detail mark and content, a newline, then the
            // result mark and result.
            SpannableStringBuilder spannText = new SpannableStringBuilder();
            for (LawyerCaseJson.LawyerCaseList caseRecord : data.getLawyerCase()) {
                spannText.clear();
                // getNullEmptyConvert__ stands in for a null or empty content or result before the
                // text is appended.
                spannText.append(getString(R.string.text_case_detail_mark)).append(StringUtils.getNullEmptyConvert__(caseRecord.getCaseContent())).append("\n");
                spannText.append(getString(R.string.text_result_mark)).append(StringUtils.getNullEmptyConvert__(caseRecord.getCaseResult()));
                ll_lawyer_card_case.addChildView(caseRecord.getCaseTypeName(), spannText.toString());
            }
        }
        // work unit address
        ll_lawyer_card_unit.addChildView("", data.getLawyerWorkAddress());
    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_lawyer_card;
    }
}
