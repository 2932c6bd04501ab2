/*
 * Sends one complaint about the chat's other party. The target id travels in the fragment
 * arguments, and the reason comes from a RadioGroup. A tap on submit checks that a reason is
 * picked, turns the picked button's position into a reason id, and dismisses only after the
 * request succeeds.
 */
package com.solvalin.lawyer.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

/**
 * The user's complaint about the lawyer of a chat: one reason picked, sent by
 * CommonApiIO.doComplain.
 */
public class ComplainLawyerDialog extends DialogFragment implements View.OnClickListener {

    /** doComplain's type for a complaint about a lawyer. */
    private static final String COMPLAIN_TYPE_LAWYER = "1";

    /**
     * Set in onCreateView; onClick reads it, so clicks cannot come before the view exists.
     */
    private RadioGroup rg_complain_reason;

    /**
     * The target id is kept in the arguments, which the framework restores if the fragment is
     * recreated, rather than in a field.
     */
    public static ComplainLawyerDialog newInstance(String targetId) {
        ComplainLawyerDialog dialog = new ComplainLawyerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("keyTargetId", targetId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_complain_lawyer, container, false);
        rg_complain_reason = v.findViewById(R.id.rg_complain_reason);
        v.findViewById(R.id.btn_complain_submit).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        int checked = rg_complain_reason.getCheckedRadioButtonId();
        // With no button checked the id is View.NO_ID (-1), so the user gets a prompt and no
        // request is sent.
        if (checked == View.NO_ID) {
            ToastUtils.showShort(R.string.text_complain_choose_reason);
            return;
        }
        // the reason's id is its place in the list, from 1
        String reasonId = String.valueOf(rg_complain_reason.indexOfChild(rg_complain_reason.findViewById(checked)) + 1);
        CommonApiIO.getInstance().doComplain(getArguments().getString("keyTargetId"), COMPLAIN_TYPE_LAWYER, reasonId, new LoadingRequestCallback<>(stringJson -> {
            ToastUtils.showShort(R.string.text_complain_success);
            // dismissAllowingStateLoss is used because the reply can arrive after the host has
            // saved its state, where plain dismiss() throws.
            dismissAllowingStateLoss();
        }));
    }
}
