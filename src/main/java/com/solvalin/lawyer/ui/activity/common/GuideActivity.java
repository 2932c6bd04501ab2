/*
 * Builds a three-page onboarding pager in code, with a row of dot radio buttons that follows the
 * current page, and sends the user onward from a button on the last page. onCreate binds the pager
 * and dot group, sets the context, and then builds every page view up front. It hands those views
 * to an adapter that only attaches and detaches them. Page changes reach onPageSelected, which
 * checks the dot at the same index. The last-page button records the guide version, opens the
 * lawyer home, the user home or the login screen depending on the stored token and role, and then
 * closes this screen.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import com.melrovel.library.listener.CheckDoubleClickListener;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.ScreenSizeUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.login.LoginActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;
import com.solvalin.lawyer.ui.widget.layout.FirstViewMatchHeightLayout;
import com.solvalin.lawyer.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Assigned to this activity in initData and null before that, so every view constructor and
     * dp2px call in initViewPager depends on initData having run first.
     */
    private Context mContext;
    private ViewPager vp_guide;
    private RadioGroup rg_dot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // The order matters: initView binds vp_guide and rg_dot, which initViewPager fills, and
        // initData sets mContext, which initViewPager uses throughout. The page listener is added
        // only after the adapter is in place.
        initView();
        initData();
        initViewPager();
        initListener();
    }

    private void initView() {
        vp_guide = findViewById(R.id.vp_guide);
        rg_dot = findViewById(R.id.rg_dot);
    }

    private void initData() {
        mContext = this;
    }

    private void initViewPager() {

        // Converts dp to pixels for the current screen; at density 3 these are 15, 30 and 48 px.
        int margin5 = ScreenSizeUtils.dp2px(mContext, 5);
        int margin10 = ScreenSizeUtils.dp2px(mContext, 10);
        int margin16 = ScreenSizeUtils.dp2px(mContext, 16);

        // Pages in display order. Its size sets both the number of dots and the adapter count, so
        // the dot index and the page index stay equal.
        List<View> mViews = new ArrayList<>();

        // 通用布局参数
        LinearLayout.LayoutParams lParamsAll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // 第一页布局
        FrameLayout.LayoutParams ibParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // A single instance centres the image in its frame on all three pages.
        ibParams.gravity = Gravity.CENTER;
        // The title params here and the description params below are single instances shared by
        // all three pages, so changing a margin on one changes it on every page.
        LinearLayout.LayoutParams lpParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpParams1.gravity = Gravity.CENTER_HORIZONTAL;
        lpParams1.topMargin = margin16;
        LinearLayout.LayoutParams lpParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpParams2.gravity = Gravity.CENTER_HORIZONTAL;
        lpParams2.topMargin = margin10;
        lpParams2.leftMargin = margin5;
        lpParams2.rightMargin = margin5;

        // Each page is built as a frame holding the image and added first with MATCH_PARENT
        // params, then the title, then the description, then a fixed-height spacer.
        FirstViewMatchHeightLayout firstLayout1 = new FirstViewMatchHeightLayout(mContext);
        firstLayout1.setChildViewGravity(FirstViewMatchHeightLayout.GRAVITY_CENTER);
        // Plain ViewPager params, because the pager itself adds this view in instantiateItem.
        firstLayout1.setLayoutParams(new ViewPager.LayoutParams());
        FrameLayout lFrameLayout1 = new FrameLayout(mContext);
        AppCompatImageView ibContent1 = new AppCompatImageView(mContext);
        ibContent1.setImageResource(R.mipmap.bkg_guide1);
        AppCompatTextView tvContentTitle1 = new AppCompatTextView(mContext);
        tvContentTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
        tvContentTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvContentTitle1.setText(R.string.text_guide1_title);
        // Only page one's title is set bold; the other two titles keep the default style.
        tvContentTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        AppCompatTextView tvContentDesc1 = new AppCompatTextView(mContext);
        tvContentDesc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tvContentDesc1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        tvContentDesc1.setText(R.string.text_guide1_desc);
        lFrameLayout1.addView(ibContent1, ibParams);
        firstLayout1.addView(lFrameLayout1, lParamsAll);
        firstLayout1.addView(tvContentTitle1, lpParams1);
        firstLayout1.addView(tvContentDesc1, lpParams2);
        // Adds a 180 dp empty tail below the description. Page three has no spacer and relies on
        // the 136 dp bottom margin of its button instead.
        firstLayout1.addView(getSpaceView(ScreenSizeUtils.dp2px(mContext, 180)));
        mViews.add(firstLayout1);

        // 第二页布局
        FirstViewMatchHeightLayout firstLayout2 = new FirstViewMatchHeightLayout(mContext);
        firstLayout2.setChildViewGravity(FirstViewMatchHeightLayout.GRAVITY_CENTER);
        firstLayout2.setLayoutParams(new ViewPager.LayoutParams());
        FrameLayout lFrameLayout2 = new FrameLayout(mContext);
        AppCompatImageView ibContent2 = new AppCompatImageView(mContext);
        ibContent2.setImageResource(R.mipmap.bkg_guide2);
        AppCompatTextView tvContentTitle2 = new AppCompatTextView(mContext);
        tvContentTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
        tvContentTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvContentTitle2.setText(R.string.text_guide2_title);
        AppCompatTextView tvContentDesc2 = new AppCompatTextView(mContext);
        tvContentDesc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tvContentDesc2.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        tvContentDesc2.setText(R.string.text_guide2_desc);
        lFrameLayout2.addView(ibContent2, ibParams);
        firstLayout2.addView(lFrameLayout2, lParamsAll);
        firstLayout2.addView(tvContentTitle2, lpParams1);
        firstLayout2.addView(tvContentDesc2, lpParams2);
        firstLayout2.addView(getSpaceView(ScreenSizeUtils.dp2px(mContext, 180)));
        mViews.add(firstLayout2);

        // 第三页布局
        LinearLayout.LayoutParams lpParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the button uses these: a fixed width of 220 dp, 20 dp of space above it and 136 dp
        // below it.
        lpParams3.gravity = Gravity.CENTER_HORIZONTAL;
        lpParams3.topMargin = ScreenSizeUtils.dp2px(mContext, 20);
        lpParams3.width = ScreenSizeUtils.dp2px(mContext, 220);
        lpParams3.bottomMargin = ScreenSizeUtils.dp2px(mContext, 136);

        FirstViewMatchHeightLayout firstLayout3 = new FirstViewMatchHeightLayout(mContext);
        firstLayout3.setChildViewGravity(FirstViewMatchHeightLayout.GRAVITY_CENTER);
        firstLayout3.setLayoutParams(new ViewPager.LayoutParams());
        FrameLayout lFrameLayout3 = new FrameLayout(mContext);
        AppCompatImageView ibContent3 = new AppCompatImageView(mContext);
        ibContent3.setImageResource(R.mipmap.bkg_guide3);
        AppCompatTextView tvContentTitle3 = new AppCompatTextView(mContext);
        tvContentTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
        tvContentTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvContentTitle3.setText(R.string.text_guide3_title);
        AppCompatTextView tvContentDesc3 = new AppCompatTextView(mContext);
        tvContentDesc3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tvContentDesc3.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        tvContentDesc3.setText(R.string.text_guide3_desc);
        // Only page three has a button, and it is the only control here that leaves the guide.
        Button btnToNext = new Button(mContext);
        btnToNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        btnToNext.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        btnToNext.setText(R.string.text_click_to_next_arrow);
        btnToNext.setBackgroundResource(R.drawable.selector_btn_round22_49bef6);
        // The click goes through the library listener, whose onCheckDoubleClick callback is the
        // one that starts showMainActivity.
        btnToNext.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View view) {
                showMainActivity();
            }
        });

        lFrameLayout3.addView(ibContent3, ibParams);
        firstLayout3.addView(lFrameLayout3, lParamsAll);
        firstLayout3.addView(tvContentTitle3, lpParams1);
        firstLayout3.addView(tvContentDesc3, lpParams2);
        firstLayout3.addView(btnToNext, lpParams3);
        mViews.add(firstLayout3);

        // Clears the group before adding, so it holds exactly one radio per page in page order.
        // onPageSelected depends on that match when it looks up a child by position.
        rg_dot.removeAllViews();
        // Each dot is 16 dp wide and 8 dp tall with 5 dp on each side; at density 2 that is 32 by
        // 16 px with 10 px margins.
        RadioGroup.LayoutParams rgLayoutParams = new RadioGroup.LayoutParams(
                margin16,
                margin16 / 2);
        rgLayoutParams.leftMargin = margin5;
        rgLayoutParams.rightMargin = margin5;

        for (int i = 0; i < mViews.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            rg_dot.addView(radioButton, rgLayoutParams);
            radioButton.setButtonDrawable(R.drawable.selector_dot);
            radioButton.setGravity(Gravity.CENTER_HORIZONTAL);
            // The first dot starts checked because the pager opens on page 0; later checks in
            // onPageSelected move the single checked state.
            if (i == 0) {
                radioButton.setChecked(true);
            }
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter(mViews);
        vp_guide.setAdapter(adapter);
    }

    private void initListener() {
        vp_guide.addOnPageChangeListener(this);
    }

    /**
     * Returns an empty Space of the given pixel height and wrap-content width; for example, 180 dp
     * at density 2 gives 360 px.
     */
    private Space getSpaceView(int height) {
        Space space = new Space(mContext);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                height);
        space.setLayoutParams(lParams);
        return space;
    }

    private void showMainActivity() {

        Intent intent = new Intent();

        // The guide version is saved before routing, so it is stored whichever screen opens next.
        SharedPreUtils.getInstance().saveAppGuidedVersion("V1");


        // Both token and role must be non-empty to skip login. If either one is empty, the login
        // screen opens.
        if (!StringUtils.isEmpty(UserInfoSingleton.getInstance().getGlobalUserToken()) &&
                !StringUtils.isEmpty(UserInfoSingleton.getInstance().getGlobalUserRole())) {

            // Role "2" opens the lawyer home; any other non-empty role opens the user home.
            if ("2".equals(UserInfoSingleton.getInstance().getGlobalUserRole())) {
                intent.setClass(GuideActivity.this, MainLawyerActivity.class);
            } else {
                intent.setClass(GuideActivity.this, MainUserActivity.class);
            }
        } else {
            intent.setClass(GuideActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the guide, so Back from the next screen does not return here.
        finish();
    }

    /**
     * Casts the child at the page's position to RadioButton, which holds because initViewPager
     * adds only radios, one per page. The RadioGroup then clears the previously checked dot.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rg_dot.getChildAt(position)).setChecked(true);
    }

    /**
     * Scroll progress is ignored; the dots change only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves views that were built beforehand. It never creates or recycles views; it only adds
     * them to the pager and removes them.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private List<View> mViews;

        public GuidePagerAdapter(List<View> mViews) {
            this.mViews = mViews;
        }

        @Override
        public int getCount() {
            // Equals the number of prebuilt pages, three in this activity.
            return CommonUtils.getListSize(mViews);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the item key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view looked up by position rather than the passed object; both are the
            // same view because of how instantiateItem keys items.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the prebuilt view for this position and returns that same view as the key
            // that isViewFromObject compares against.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }
    }
}
