/*
 * Rates the other party with stars, optional text and selectable tags. Tags are fetched when the
 * view is built and become CheckBoxes that carry their label id as the view tag. Submit reads
 * stars, text and the checked tags' ids, then picks the order or lawyer endpoint from the
 * "keyType" argument. Both endpoints share one callback, which closes the dialog and tells the
 * host.
 */
package com.solvalin.lawyer.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.widget.layout.AutoLineFeedLayout;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.entity.common.comment.EvaluateLabelJson;
import com.solvalin.lawyer.io.api.CommentApiIO;
import com.solvalin.lawyer.io.api.TelApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价律师：星级、文字和标签。type 1 评价电话咨询订单（TelApiIO），其他评价律师本人（CommentApiIO）。
 * 评价成功告知父 Fragment，否则告知 Activity（OnEvaluateLawyerSuccessListener）。
 */
public class EvaluateLawyerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the parent fragment, or else the activity, to learn that an evaluation went
     * through.
     */
    public interface OnEvaluateLawyerSuccessListener {
        void onEvaluateLawyerSuccess();
    }

    private RatingBar rb_evaluate_lawyer_star;
    private EditText et_evaluate_lawyer_content;
    private AutoLineFeedLayout al_evaluate_lawyer_tags;

    /**
     * type 1 routes submit to the phone-order endpoint; any other value goes to the lawyer
     * endpoint. orderId is the id sent to whichever one runs.
     */
    public static EvaluateLawyerDialog newInstance(String orderId, int type) {
        Bundle args = new Bundle();
        args.putString("keyOrderId", orderId);
        args.putInt("keyType", type);
        EvaluateLawyerDialog dialog = new EvaluateLawyerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_evaluate_lawyer, container, false);
        rb_evaluate_lawyer_star = v.findViewById(R.id.rb_evaluate_lawyer_star);
        et_evaluate_lawyer_content = v.findViewById(R.id.et_evaluate_lawyer_content);
        al_evaluate_lawyer_tags = v.findViewById(R.id.al_evaluate_lawyer_tags);
        v.findViewById(R.id.btn_evaluate_lawyer_submit).setOnClickListener(this);
        // Runs on every view creation, so a recreated view fetches the tags again into its new,
        // empty tag layout.
        getEvaluateLabel();
        return v;
    }

    private void getEvaluateLabel() {
        CommentApiIO.getInstance().getEvaluateLawyerLabel(new LoadingRequestCallback<>(json -> {
            // The reply can arrive after the dialog has detached; without a context no CheckBox
            // can be built, so the result is dropped.
            if (getContext() == null) {
                return;
            }
            for (EvaluateLabelJson.EvaluateLabel label : json.getData()) {
                CheckBox tag = new CheckBox(getContext());
                tag.setText(label.getName());
                // The label id rides on the view as its tag, and onClick collects it from there;
                // the displayed name is not sent.
                tag.setTag(label.getId());
                al_evaluate_lawyer_tags.addView(tag);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        float star = rb_evaluate_lawyer_star.getRating();
        // An untouched RatingBar reports 0, so a submission without stars is refused with a
        // prompt.
        if (star <= 0) {
            ToastUtils.showShort(R.string.text_evaluate_lawyer_no_star);
            return;
        }
        String content = StringUtils.getEditTextString(et_evaluate_lawyer_content.getText());
        // The checked tags go as a JSON array of their ids.
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < al_evaluate_lawyer_tags.getChildCount(); i++) {
            // The cast assumes every child of the tag layout is a CheckBox, which holds while only
            // getEvaluateLabel adds to it.
            CheckBox tag = (CheckBox) al_evaluate_lawyer_tags.getChildAt(i);
            if (tag.isChecked()) {
                // Ids are gathered in child order. For example, checking the first and third of
                // four tags gives a two-element array holding their two ids.
                tags.add(tag.getTag());
            }
        }
        String id = getArguments().getString("keyOrderId");
        if (getArguments().getInt("keyType") == 1) {
            TelApiIO.getInstance().doCallTelOrderEvaluate(id, content, star, JSON.toJSONString(tags), mEvaluateCallback);
        } else {
            CommentApiIO.getInstance().doEvaluateLawyer(id, content, star, JSON.toJSONString(tags), mEvaluateCallback);
        }
    }

    /**
     * Shared by both endpoints. The host is looked up when the reply arrives, not when the dialog
     * is built.
     */
    private final APIRequestCallback<BaseJson, Tuple2<Integer, String>> mEvaluateCallback = new LoadingRequestCallback<>(json -> {
        OnEvaluateLawyerSuccessListener listener = getParentFragment() instanceof OnEvaluateLawyerSuccessListener
                ? (OnEvaluateLawyerSuccessListener) getParentFragment() : (OnEvaluateLawyerSuccessListener) getActivity();
        dismiss();
        // getActivity() can be null once detached, and then the host is not told.
        if (listener != null) {
            listener.onEvaluateLawyerSuccess();
        }
    });
}
