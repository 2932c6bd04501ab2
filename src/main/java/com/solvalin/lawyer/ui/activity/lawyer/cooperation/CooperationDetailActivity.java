/*
 * Loads one cooperation order by the keyOrderId extra and writes it into a single text view, one
 * item per line. The lines are the region, the description, the target amount (for type "3" only),
 * the expected referral fee and the expiry time. The loading dialog shown before the request is
 * closed through the LoadingRequestCallback's first argument.
 */
package com.solvalin.lawyer.ui.activity.lawyer.cooperation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.CooperationApiIO;

/**
 * A cooperation order (keyOrderId, of type keyCooperationType) as CooperationApiIO.getCooperationDetail
 * gives it: region, description, the target amount (type "3"), the expected fee and the expiry.
 */
public class CooperationDetailActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {
    private NavigationBarLayout nav_cooperation_detail;
    private TextView tv_cooperation_detail;

    @Override
    protected void onInitView() {
        nav_cooperation_detail = findViewById(R.id.nav_cooperation_detail);
        tv_cooperation_detail = findViewById(R.id.tv_cooperation_detail);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        showLoadingDialog();
        CooperationApiIO.getInstance().getCooperationDetail(getStringExtra("keyOrderId"), new LoadingRequestCallback<>(this::dismissDialog, response -> {
            // The response's data is read as a fastjson JSONObject, so the cast expects the detail
            // to arrive as a JSON object.
            JSONObject data = (JSONObject) response.getData();
            // The region line joins province, city and area with single spaces, and each is passed
            // through value so that null or empty fields are handled the same way.
            StringBuilder text = new StringBuilder(value(data, "provincename") + " " + value(data, "cityname") + " " + value(data, "areaname"))
                    .append('\n').append(value(data, "description"));
            // Only type "3" gets the target amount line. For example, type "1" shows four lines
            // and type "3" shows five.
            if ("3".equals(getStringExtra("keyCooperationType"))) {
                text.append('\n').append(getString(R.string.text_standard_money)).append("：").append(value(data, "target_amount"));
            }
            text.append('\n').append(getString(R.string.text_expect_fee)).append("：").append(value(data, "expected_referral_fee"))
                    .append('\n').append(getString(R.string.text_expire_time)).append("：").append(value(data, "overtime"));
            tv_cooperation_detail.setText(text);
        }));
    }

    /**
     * Reads one field as a string through StringUtils.getNullEmptyConvert__; every field shown on
     * this screen goes through this method.
     */
    private static String value(JSONObject data, String key) {
        return StringUtils.getNullEmptyConvert__(data.getString(key));
    }

    @Override
    protected void onInitListener() {
        nav_cooperation_detail.setOnNavigationBarClickListener(this);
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
        return R.layout.activity_cooperation_detail;
    }
}
