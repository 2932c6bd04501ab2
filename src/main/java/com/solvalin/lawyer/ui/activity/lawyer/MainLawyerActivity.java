/*
 * Shows the lawyer's home screen: a row of entries that open the card, gold certification,
 * settings or a cooperation publish form, plus a message area. On start it fetches the IM token
 * through CommonApiIO, stores it with SharedPreUtils, and connects RongIM with it. Only a
 * successful connect places the conversation list fragment in the message area. Clicks from every
 * entry in mEntryIds arrive in widgetClick, which picks the next screen by view id.
 */
package com.solvalin.lawyer.ui.activity.lawyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.entity.common.RongTokenJson;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.ui.activity.common.SystemSettingActivity;
import com.solvalin.lawyer.ui.activity.lawyer.cooperation.CooperationPublishActivity;
import com.solvalin.lawyer.ui.activity.lawyer.data.auth.LawyerGoldAuthActivity;
import com.solvalin.lawyer.ui.activity.lawyer.data.card.LawyerCardActivity;
import com.solvalin.lawyer.ui.fragment.user.message.UMessageHomeFragment;
import com.solvalin.lawyer.utils.SharedPreUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The lawyer role's landing screen: the lawyer's card, gold certification, the cooperation publish
 * form of each type (the row's tag), settings, and the conversation list, shown once the lawyer's
 * IM session is connected (its token kept for the chat screen).
 */
public class MainLawyerActivity extends BaseTranBarActivity {

    /**
     * These are the clickable entries. The three cooperation rows have no id branch of their own
     * in widgetClick, so they fall to its last branch, which reads the type from the view's tag.
     */
    private final int[] mEntryIds = {R.id.tv_main_lawyer_card, R.id.tv_main_lawyer_gold_auth,
            R.id.tv_main_lawyer_cooperation_files, R.id.tv_main_lawyer_cooperation_case,
            R.id.tv_main_lawyer_cooperation_ques, R.id.tv_main_lawyer_setting};

    @Override
    public int getTranBarResID() {
        return R.layout.activity_main_lawyer;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        CommonApiIO.getInstance().getRongToken(new LoadingRequestCallback<>((RongTokenJson json) -> {
            SharedPreUtils.getInstance().saveRongToken(json.getData().getToken());
            // The token is stored before connecting, so it is kept even when the connect fails. A
            // failed connect does nothing, and the message area then stays empty.
            RongIM.connect(json.getData().getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    replaceFragment(UMessageHomeFragment.newInstance(), R.id.fl_main_lawyer_message);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                }
            });
        }));
    }

    @Override
    protected void onInitListener() {
        // Every id listed must exist in activity_main_lawyer, because a missing view would make
        // findViewById return null and this call would throw.
        for (int id : mEntryIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.tv_main_lawyer_card) {
            startActivity(new Intent(mContext, LawyerCardActivity.class));
        } else if (v.getId() == R.id.tv_main_lawyer_gold_auth) {
            startActivity(new Intent(mContext, LawyerGoldAuthActivity.class));
        } else if (v.getId() == R.id.tv_main_lawyer_setting) {
            startActivity(new Intent(mContext, SystemSettingActivity.class));
        } else {
            // Any click not matched above is treated as a cooperation row, and its tag, cast to
            // String, becomes keyCooperationType. For example, a row tagged "3" opens the publish
            // form of type 3. A new entry therefore needs its own branch above or a String tag.
            startActivity(new Intent(mContext, CooperationPublishActivity.class).putExtra("keyCooperationType", (String) v.getTag()));
        }
    }
}
