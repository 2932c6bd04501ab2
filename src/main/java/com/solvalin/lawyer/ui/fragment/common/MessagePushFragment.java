package com.solvalin.lawyer.ui.fragment.common;

import android.view.View;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;

/**
 * The message push screen: the host shows its title; there is no push setting to show.
 */
public class MessagePushFragment extends BaseFragment {

    public static MessagePushFragment newInstance() {
        return new MessagePushFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_message_push;
    }

    @Override
    protected void onInitView(View rootView) {
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onInitListener() {
    }
}
