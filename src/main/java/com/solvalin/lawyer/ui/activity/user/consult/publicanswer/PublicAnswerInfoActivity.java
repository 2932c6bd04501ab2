/*
 * Shows one public question above the lawyers' answers to it, and lets the user contact any
 * answering lawyer. The question id comes from "keyConsultId" and a flag from "keyBoolean"; both
 * are passed unchanged to the API on the first load and on each pull-to-refresh. A successful
 * response fills the header views and replaces the whole answer list. Load-more is then ended,
 * since all answers arrive in one response. Tapping an answer's chat button or avatar opens the
 * lawyer's details. Its phone button first queries the lawyer's call status and opens either the
 * phone consult screen or the online lawyer list.
 */
package com.solvalin.lawyer.ui.activity.user.consult.publicanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.image.CircleImageView;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.melrovel.library.ui.widget.refresh.MSwipeRefreshLayout;
import com.melrovel.library.ui.widget.textview.MTextView;
import com.melrovel.library.utils.ScreenSizeUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.publicanswer.PublicAnswerInfoAdapter;
import com.solvalin.lawyer.common.decoration.ItemSpacesDecoration;
import com.solvalin.lawyer.entity.tel.CallTelStatusJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerInfoJson;
import com.solvalin.lawyer.io.api.PublicAnswerApiIO;
import com.solvalin.lawyer.io.api.TelApiIO;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.LawyerDetailActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.TelOnlineLawyerActivity;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import io.rong.imkit.utils.TimeUtils;

import java.util.ArrayList;

public class PublicAnswerInfoActivity extends BaseTranBarActivity
        implements OnNavigationBarClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private NavigationBarLayout nav_public_answer_info;
    private MSwipeRefreshLayout refresh_public_answer_info;
    private MRecyclerView rcv_public_answer_info;

    /**
     * Holds the answer rows; the header views below sit inside its header and are filled from the
     * same response.
     */
    private PublicAnswerInfoAdapter mAdapter;

    /**
     * These header views are assigned in getHeaderView during initAdapter, so they exist before
     * any response arrives.
     */
    private CircleImageView iv_public_answer_info_avatar;
    private MTextView tv_public_answer_info_nickname;
    private MTextView tv_public_answer_info_field;
    private MTextView tv_public_answer_info_content;
    private MTextView tv_public_answer_info_time;

    /**
     * Defaults to false when "keyBoolean" is absent and is sent with every request alongside
     * quesId.
     */
    private boolean isFromOrderId;

    private String quesId;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_public_answer_info;
    }

    @Override
    protected void onInitView() {
        nav_public_answer_info = findViewById(R.id.nav_public_answer_info);
        refresh_public_answer_info = findViewById(R.id.refresh_public_answer_info);
        rcv_public_answer_info = findViewById(R.id.rcv_public_answer_info);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        isFromOrderId = getBooleanExtra("keyBoolean", false);
        quesId = getStringExtra("keyConsultId");
        // The adapter and its header must be built before the first request, because onSuccess
        // writes into the header views and the adapter.
        initAdapter();
        getPublicAnswerQuesInfo();
    }

    private void initAdapter() {
        rcv_public_answer_info.setLayoutManager(new LinearLayoutManager(mContext));
        rcv_public_answer_info.addItemDecoration(ItemSpacesDecoration.getItemTopDPDecoration(1));
        FrameLayout footerView = new FrameLayout(mContext);
        Space space = new Space(mContext);
        // The footer is an empty 70 dp tall frame that adds blank space below the last answer.
        footerView.addView(space, ViewGroup.LayoutParams.WRAP_CONTENT, ScreenSizeUtils.dp2px(mContext, 70));

        mAdapter = new PublicAnswerInfoAdapter(mContext, new ArrayList<>());
        // With header-and-empty enabled, the question header stays visible while the empty view
        // shows the wait-for-answer text.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.addFooterView(footerView);
        mAdapter.setCommonEmpty(getLayoutInflater(), rcv_public_answer_info);
        mAdapter.setEmptyText(R.string.text_wait_for_answer);
        // Bound last, after the header, footer and empty view are set up on the adapter.
        mAdapter.bindToRecyclerView(rcv_public_answer_info);
    }

    private View getHeaderView() {
        // Inflated against the recycler's parent with attach set to false, so layout params
        // resolve while the adapter alone decides where the header is attached.
        View view = getLayoutInflater().inflate(R.layout.header_public_asnwer_info, (ViewGroup) rcv_public_answer_info.getParent(), false);
        iv_public_answer_info_avatar = view.findViewById(R.id.iv_public_answer_info_avatar);
        tv_public_answer_info_nickname = view.findViewById(R.id.tv_public_answer_info_nickname);
        tv_public_answer_info_field = view.findViewById(R.id.tv_public_answer_info_field);
        tv_public_answer_info_content = view.findViewById(R.id.tv_public_answer_info_content);
        tv_public_answer_info_time = view.findViewById(R.id.tv_public_answer_info_time);
        return view;
    }

    @Override
    protected void onInitListener() {
        nav_public_answer_info.setOnNavigationBarClickListener(this);
        refresh_public_answer_info.setOnRefreshListener(this);
        // Uses mAdapter, so it depends on initAdapter having already run in onInitData.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rcv_public_answer_info);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onEditClick(View view) {

    }

    @Override
    public void onRefresh() {
        // A refresh repeats the full request; the response replaces both the header and the list
        // rather than paging.
        getPublicAnswerQuesInfo();
    }

    /**
     * Left empty because every successful load calls loadMoreEnd, as the whole answer list comes
     * in one response.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    private void getPublicAnswerQuesInfo() {
        // Without an id no request is made, so the refresh spinner is stopped here and no loading
        // dialog is left open.
        if (StringUtils.isEmpty(quesId)) {
            refresh_public_answer_info.setRefreshing(false);
            ToastUtils.showShort(R.string.text_exception_order_id);
            return;
        }

        // The dialog opened here is closed in onComplete, together with the refresh spinner.
        showLoadingDialog();
        PublicAnswerApiIO.getInstance().getPublicAnswerQuesInfo(quesId, isFromOrderId, new APIRequestCallback<PublicAnswerInfoJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(PublicAnswerInfoJson data) {
                if (mAdapter == null) return;
                GlideUtils.loadAvatar(mContext, iv_public_answer_info_avatar, data.getData().getAvatar());
                tv_public_answer_info_nickname.setText(data.getData().getNickname());
                tv_public_answer_info_field.setText(data.getData().getTypeName());
                // The update time string is converted to a long, formatted, and shown after a
                // fixed label.
                tv_public_answer_info_time.setText("发布时间：" + TimeUtils.formatTime(StringUtils.getLong(data.getData().getUpdateTime())));
                tv_public_answer_info_content.setText(data.getData().getQuestion());

                // A refresh replaces the answers, and the list is told of the whole change,
                // instead of appending them again.
                mAdapter.setNewData(data.getData().getAnswers());
                mAdapter.loadMoreEnd();
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                // Marks the load-more footer as failed and shows the message carried in the error
                // tuple's second field.
                mAdapter.loadMoreFail();
                ToastUtils.showShort(e._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
                refresh_public_answer_info.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked answer is looked up from the adapter's data; a null item ends the handler
        // with no action.
        PublicAnswerInfoJson.PublicAnswerList answer = mAdapter.getItem(position);
        if (answer == null) return;
        // Every branch below needs the lawyer id, so an empty one stops the click with a toast
        // before the switch.
        if (StringUtils.isEmpty(answer.getLawyerId())) {
            ToastUtils.showShort(R.string.text_exception_lawyer_id);
            return;
        }
        switch (view.getId()) {
            // 图文咨询与头像都进入律师详情
            case R.id.btn_public_answer_info_chat_consult:
            case R.id.iv_public_answer_info_avatar:
                startActivity(new Intent(mContext, LawyerDetailActivity.class)
                        .putExtra("keyLawyerId", answer.getLawyerId()));
                break;
            case R.id.btn_public_answer_info_tel_consult:
                // The nickname is passed on so the phone consult screen can show the lawyer's
                // name.
                getCallTelStatus(answer.getLawyerId(), answer.getNickname());
                break;
        }
    }

    /**
     * 电话咨询
     */
    private void getCallTelStatus(final String lawyerId, final String lawyerName) {
        // Opens TelConsultActivity with the lawyer id and a display-ready name on success. Error
        // code 101 opens TelOnlineLawyerActivity instead, and any other error only shows its
        // message.
        showLoadingDialog();
        TelApiIO.getInstance().getCallTelStatus(lawyerId, new APIRequestCallback<CallTelStatusJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(CallTelStatusJson data) {
                startActivity(new Intent(mContext, TelConsultActivity.class)
                        .putExtra("keyLawyerId", lawyerId)
                        .putExtra("keyLawyerName",
                                StringUtils.getTextViewString(lawyerName)));
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                // Only code 101 changes the flow; for every other code the server's text is shown
                // as a toast.
                if (e._1 == 101) {
                    startActivity(new Intent(mContext, TelOnlineLawyerActivity.class));
                } else {
                    ToastUtils.showShort(e._2);
                }
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }
}
