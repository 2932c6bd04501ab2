package com.solvalin.lawyer.ui.fragment.lawyer.me.data;

import android.content.Intent;
import android.os.Bundle;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.io.api.LawyerApiIO;
import com.solvalin.lawyer.ui.fragment.common.BaseModifyTextFragment;
import com.solvalin.lawyer.utils.ToastUtils;

/**
 * The lawyer's remark name for a user (LawyerApiIO.doModifyUserRemark); the entry starts with the
 * name given. Once saved, the screen answers result code 1 with the new name as "keyName".
 */
public class ModifyUserRemarkFragment extends BaseModifyTextFragment {

    public static ModifyUserRemarkFragment newInstance(String userId, String name) {
        ModifyUserRemarkFragment fragment = new ModifyUserRemarkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyUserId", userId);
        bundle.putString("keyTextContent", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getHintResID() {
        return R.string.text_hint_remark;
    }

    @Override
    protected void onSubmit(String text) {
        LawyerApiIO.getInstance().doModifyUserRemark(getStringArguments("keyUserId"), text, callback(json -> {
            ToastUtils.showShort(R.string.text_commit_success);
            getActivity().setResult(1, new Intent().putExtra("keyName", text));
            finish();
        }));
    }
}
