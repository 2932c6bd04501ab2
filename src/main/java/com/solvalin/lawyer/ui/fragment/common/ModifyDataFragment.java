package com.solvalin.lawyer.ui.fragment.common;

import android.os.Bundle;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.io.api.LawyerApiIO;

/**
 * Edits one text of the lawyer's data; type 4 is the personal profile, sent for review with
 * LawyerApiIO.doLawyerCardInfoCheck (the other fields left out).
 */
public class ModifyDataFragment extends BaseModifyTextFragment {

    public static ModifyDataFragment newInstance(int type, String text) {
        ModifyDataFragment fragment = new ModifyDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        bundle.putString("keyTextContent", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getHintResID() {
        return R.string.text_hint_personal_profile;
    }

    @Override
    protected void onSubmit(String text) {
        LawyerApiIO.getInstance().doLawyerCardInfoCheck(text, null, null, null, null, null, callback());
    }
}
