/*
 * Edits the nickname on the shared text-editing screen. The current name goes in as
 * "keyTextContent", the hint is the nickname hint, and onSubmit sends the entered text to
 * UserApiIO.doModifyNickname with the base class's callback.
 */
package com.solvalin.lawyer.ui.fragment.user.me.data;

import android.os.Bundle;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.ui.fragment.common.BaseModifyTextFragment;

/**
 * Changes the user's nickname (UserApiIO.doModifyNickname); the entry starts with the current one.
 */
public class ModifyNameFragment extends BaseModifyTextFragment {

    public static ModifyNameFragment newInstance(String name) {
        ModifyNameFragment fragment = new ModifyNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyTextContent", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getHintResID() {
        return R.string.text_hint_nickname;
    }

    @Override
    protected void onSubmit(String text) {
        UserApiIO.getInstance().doModifyNickname(text, callback());
    }
}
