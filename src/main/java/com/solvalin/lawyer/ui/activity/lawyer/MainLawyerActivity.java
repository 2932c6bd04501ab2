package com.solvalin.lawyer.ui.activity.lawyer;

import android.os.Bundle;

import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.solvalin.lawyer.R;

/**
 * The lawyer role's landing screen: a screen with its title.
 */
public class MainLawyerActivity extends BaseTranBarActivity {

    @Override
    public int getTranBarResID() {
        return R.layout.activity_main_lawyer;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitListener() {
    }
}
