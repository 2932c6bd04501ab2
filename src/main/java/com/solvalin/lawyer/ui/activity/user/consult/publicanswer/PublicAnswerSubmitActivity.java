/*
 * Hosts the public-question form fragment in fl_public_answer_submit and lays a full-width
 * "publish now" button over the bottom of the screen. The button is built in code in onInitView.
 * It sits 20 dp from the left, right and bottom edges and is 44 dp tall. It is added with
 * addContentView, so it sits above the activity's layout instead of inside the fragment.
 */
package com.solvalin.lawyer.ui.activity.user.consult.publicanswer;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrovel.library.listener.CheckDoubleClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.button.MButton;
import com.melrovel.library.utils.ScreenSizeUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublicAnswerConsultFragment;

public class PublicAnswerSubmitActivity extends BaseTranBarActivity {

    /**
     * Created lazily in initFragment, so a repeat call to initFragment puts the same instance back
     * into the container.
     */
    private UPublicAnswerConsultFragment uPublicAnswerConsultFragment;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_public_answer_submit;
    }

    @Override
    protected void onInitView() {
        addFloatButton();
    }

    /**
     * 添加悬浮按钮
     */
    protected void addFloatButton() {
        MButton submit_button = new MButton(mContext);
        submit_button.setBackgroundResource(R.drawable.selector_btn_round22_49bef6);
        submit_button.setText(R.string.text_publish_now);
        submit_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit_button.setTextColor(Color.WHITE);
        // The 44 dp height is converted to pixels so the button keeps the same physical size on
        // any screen density.
        int height = ScreenSizeUtils.dp2px(mContext, 44);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        // With width set to MATCH_PARENT, only the BOTTOM part of the gravity moves the button;
        // the margins then inset it 20 dp from the left, right and bottom edges.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.leftMargin = ScreenSizeUtils.dp2px(mContext, 20);
        params.rightMargin = ScreenSizeUtils.dp2px(mContext, 20);
        params.bottomMargin = ScreenSizeUtils.dp2px(mContext, 20);
        submit_button.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View v) {

            }
        });
        // addContentView adds the button as an extra view on top of the content set from
        // getTranBarResID, so it floats over the fragment.
        addContentView(submit_button, params);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        initFragment();
    }

    private void initFragment() {
        if (uPublicAnswerConsultFragment == null) {
            uPublicAnswerConsultFragment = UPublicAnswerConsultFragment.newInstance();
        }
        // Replaces whatever the container holds with the cached fragment instance.
        replaceFragment(uPublicAnswerConsultFragment, R.id.fl_public_answer_submit);
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
