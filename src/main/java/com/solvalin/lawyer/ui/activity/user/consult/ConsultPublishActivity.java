/*
 * Shows the consult publish form by placing UPublishConsultFragment into the layout's container.
 * It closes itself when that fragment reports a successful publish through the listener interface
 * this activity implements.
 */
package com.solvalin.lawyer.ui.activity.user.consult;

import android.os.Bundle;

import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublishConsultFragment;

/** 发布咨询: hosts the publish form, UPublishConsultFragment. */
public class ConsultPublishActivity extends BaseTranBarActivity implements UPublishConsultFragment.OnConsultPublishSuccessListener {

    @Override
    public int getTranBarResID() {
        return R.layout.activity_consult_publish;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        replaceFragment(UPublishConsultFragment.newInstance(), R.id.fl_consult_publish);
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    public void onConsultPublishSuccess() {
        // Finishing returns the user to whichever screen opened this one once the consult has been
        // published.
        finish();
    }
}
