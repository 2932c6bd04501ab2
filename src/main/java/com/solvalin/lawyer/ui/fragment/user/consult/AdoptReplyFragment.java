/*
 * Shows one reply, fetched by the "keyId" argument, and lets the user adopt it under that same id
 * if the "keyBoolean" argument allows. onInitData sets the button's visibility from the flag
 * before it sends the detail request, then fills three text views from the answer. A click on the
 * button sends the adopt request behind a loading dialog and closes the screen on success.
 */
package com.solvalin.lawyer.ui.fragment.user.consult;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.OrderApiIO;
import com.solvalin.lawyer.utils.ToastUtils;

/**
 * A lawyer's reply to a consult order (OrderApiIO.getOrderAnswerDetail): who answered, what and
 * when. When the boolean argument is true the reply can be adopted (OrderApiIO.doAdoptReply),
 * which closes the screen.
 */
public class AdoptReplyFragment extends BaseFragment {

    private TextView tv_adopt_reply_name, tv_adopt_reply_content, tv_adopt_reply_time;
    private Button btn_adopt_reply;

    /**
     * id is the key for both the detail lookup and the adopt call; canAdopt only decides whether
     * the adopt button is shown.
     */
    public static AdoptReplyFragment newInstance(String id, boolean canAdopt) {
        AdoptReplyFragment fragment = new AdoptReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyId", id);
        bundle.putBoolean("keyBoolean", canAdopt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_adopt_reply;
    }

    @Override
    protected void onInitView(View rootView) {
        tv_adopt_reply_name = rootView.findViewById(R.id.tv_adopt_reply_name);
        tv_adopt_reply_content = rootView.findViewById(R.id.tv_adopt_reply_content);
        tv_adopt_reply_time = rootView.findViewById(R.id.tv_adopt_reply_time);
        btn_adopt_reply = rootView.findViewById(R.id.btn_adopt_reply);
    }

    @Override
    protected void onInitData() {
        // With canAdopt false the button is GONE, so widgetClick, which is hooked only to that
        // button, cannot be reached.
        btn_adopt_reply.setVisibility(getArguments().getBoolean("keyBoolean") ? View.VISIBLE : View.GONE);
        OrderApiIO.getInstance().getOrderAnswerDetail(getStringArguments("keyId"), new LoadingRequestCallback<>(json -> {
            // JSON.toJSON turns the answer's data object into a JSONObject, so its fields can be
            // read by key name.
            JSONObject data = (JSONObject) JSON.toJSON(json.getData());
            tv_adopt_reply_name.setText(data.getString("nickname"));
            tv_adopt_reply_content.setText(data.getString("content"));
            tv_adopt_reply_time.setText(data.getString("createtime"));
        }));
    }

    @Override
    protected void onInitListener() {
        btn_adopt_reply.setOnClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        // The dialog opens before the request, and dismissDialog, the callback's first argument,
        // closes it.
        showLoadingDialog();
        OrderApiIO.getInstance().doAdoptReply(getStringArguments("keyId"), new LoadingRequestCallback<>(this::dismissDialog, json -> {
            ToastUtils.showShort(R.string.text_adopt_success);
            finish();
        }));
    }
}
