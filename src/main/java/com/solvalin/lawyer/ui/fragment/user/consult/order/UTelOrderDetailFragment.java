/*
 * Shows one phone-consultation order as a header (lawyer, status, amount, times, rating) above a
 * paged call log, with buttons to chat with the lawyer or call again. newInstance stores the order
 * id, lawyer id and lawyer name as arguments. onInitData reads them back, builds the adapter and
 * its header, then calls getOrderDetail. Only when the detail request succeeds does
 * getCallTelRecord load page 1 of the call log. Load-more continues from mPage, which
 * getCallTelRecord resets. Tapping the rating opens an evaluation dialog, and the fragment's
 * success callback reruns getOrderDetail, refreshing both the header and the call log.
 */
package com.solvalin.lawyer.ui.fragment.user.consult.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.image.CircleImageView;
import com.melrovel.library.ui.widget.layout.TextTextArrowLayout;
import com.melrovel.library.ui.widget.ratingbar.CustomRatingBar;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.order.UserCallLogAdapter;
import com.solvalin.lawyer.entity.tel.CallTelDetailJson;
import com.solvalin.lawyer.entity.tel.CallTelRecordJson;
import com.solvalin.lawyer.entity.tel.CallTelStatusJson;
import com.solvalin.lawyer.io.api.TelApiIO;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.TelOnlineLawyerActivity;
import com.solvalin.lawyer.ui.widget.dialog.EvaluateLawyerDialog;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

/**
 * @describe 用户订单-电话咨询订单详情
 */

public class UTelOrderDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        EvaluateLawyerDialog.OnEvaluateLawyerSuccessListener {

    private MRecyclerView rcv_tel_order_detail;
    private Button btn_tel_order_detail_chat, btn_tel_order_detail_dial;
    /**
     * These header views are looked up in getHeaderView, not in onInitView, so they exist only
     * after initAdapter has run.
     */
    private TextView tv_tel_order_detail_status, tv_tel_order_detail_nickname;
    private CircleImageView iv_tel_order_detail_avatar;
    private TextTextArrowLayout ttal_tel_order_detail_money,
            ttal_tel_order_detail_pay_time,
            ttal_tel_order_start_time,
            ttal_tel_order_detail_end_time;
    private CustomRatingBar rating_tel_order_detail_star;

    private UserCallLogAdapter mCallLogAdapter;

    /**
     * The order id, lawyer id and lawyer name come from the fragment arguments.
     * mIsOrderCancelStatus and mRatingStar are filled in by setOrderDetail.
     */
    private String mOrderId, mLawyerId, mIsOrderCancelStatus, mLawyerName;
    /**
     * Next call log page for load-more. getCallTelRecord sets it to 1 and a successful response
     * moves it to 2.
     */
    private int mPage;
    private float mRatingStar;

    public static UTelOrderDetailFragment newInstance(String orderId, String lawyerId, String lawyerName) {
        Bundle args = new Bundle();
        args.putString("keyOrderId", orderId);
        args.putString("keyLawyerId", lawyerId);
        args.putString("keyName", lawyerName);
        UTelOrderDetailFragment fragment = new UTelOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_tel_order_detail;
    }

    @Override
    protected void onInitView(View rootView) {
        rcv_tel_order_detail = rootView.findViewById(R.id.rcv_tel_order_detail);
        btn_tel_order_detail_chat = rootView.findViewById(R.id.btn_tel_order_detail_chat);
        btn_tel_order_detail_dial = rootView.findViewById(R.id.btn_tel_order_detail_dial);
    }

    @Override
    protected void onInitData() {
        mOrderId = getStringArguments("keyOrderId");
        mLawyerId = getStringArguments("keyLawyerId");
        mLawyerName = getStringArguments("keyName");
        initAdapter();
        // Must come after initAdapter, because setOrderDetail writes into header views created
        // while the adapter is built.
        getOrderDetail();
    }

    private void initAdapter() {
        rcv_tel_order_detail.setLayoutManager(new LinearLayoutManager(mContext));
        mCallLogAdapter = new UserCallLogAdapter(new ArrayList<>());
        mCallLogAdapter.addHeaderView(getHeaderView());
        // Keeps the header shown when the call log is empty, so the order detail still appears
        // with the empty view below it.
        mCallLogAdapter.setHeaderAndEmpty(true);
        mCallLogAdapter.setCommonEmpty(getLayoutInflater(), rcv_tel_order_detail);
        mCallLogAdapter.bindToRecyclerView(rcv_tel_order_detail);
    }

    private View getHeaderView() {
        // Inflated against the recycler's parent with attach set to false, so layout params
        // resolve without adding the view there; the adapter adds it as a header.
        View headView = getLayoutInflater().inflate(R.layout.header_tel_order_detail, (ViewGroup) rcv_tel_order_detail.getParent(), false);
        tv_tel_order_detail_status = headView.findViewById(R.id.tv_tel_order_detail_status);
        tv_tel_order_detail_nickname = headView.findViewById(R.id.tv_tel_order_detail_nickname);

        iv_tel_order_detail_avatar = headView.findViewById(R.id.iv_tel_order_detail_avatar);

        ttal_tel_order_detail_money = headView.findViewById(R.id.ttal_tel_order_detail_money);
        ttal_tel_order_detail_pay_time = headView.findViewById(R.id.ttal_tel_order_detail_pay_time);
        ttal_tel_order_start_time = headView.findViewById(R.id.ttal_tel_order_start_time);
        ttal_tel_order_detail_end_time = headView.findViewById(R.id.ttal_tel_order_detail_end_time);

        rating_tel_order_detail_star = headView.findViewById(R.id.rating_tel_order_detail_star);
        // The rating bar is registered with the fragment itself, so widgetClick can dispatch it by
        // view id along with the two buttons.
        rating_tel_order_detail_star.setOnClickListener(this);
        return headView;
    }

    @Override
    protected void onInitListener() {
        btn_tel_order_detail_dial.setOnClickListener(this);
        btn_tel_order_detail_chat.setOnClickListener(this);
        mCallLogAdapter.setOnLoadMoreListener(this, rcv_tel_order_detail);
    }

    @Override
    protected void widgetClick(View v) {
        // Dispatches clicks by view id. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_tel_order_detail_chat:
                doChat();
                break;
            case R.id.btn_tel_order_detail_dial:
                doCallTelAgain();
                break;
            case R.id.rating_tel_order_detail_star:
                doEvaluate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvaluateLawyerSuccess() {
        // Reloads the header and, through its success path, the call log, so the new rating is
        // shown.
        getOrderDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches page mPage and appends it below the existing entries. mPage advances only on
        // success, so a failed load-more retries the same page.
        TelApiIO.getInstance().getCallTelRecordList(mOrderId, mPage, new APIRequestCallback<CallTelRecordJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(final CallTelRecordJson json) {
                if (mCallLogAdapter == null) {
                    return;
                }
                mPage++;
                mCallLogAdapter.addData(json.getData());
                if (CommonUtils.isHasMoreData(json.getData())) {
                    mCallLogAdapter.loadMoreComplete();
                } else {
                    mCallLogAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorMsg) {
                ToastUtils.showShort(errorMsg._2);
                mCallLogAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void doChat() {
        // Chat needs the IM client instance and a non-null lawyer id. If either is missing, a
        // toast is shown and nothing else happens.
        if (RongIM.getInstance() == null) {
            ToastUtils.showShort(R.string.text_exception_im_service);
            return;
        }
        if (mLawyerId == null) {
            ToastUtils.showShort(R.string.text_exception_lawyer_id);
            return;
        }
        // Opens a private chat with the lawyer id as the target and the lawyer name as its title.
        RongIM.getInstance().startPrivateChat(mContext, mLawyerId, mLawyerName);
    }

    /**
     * Opens the evaluation dialog as a child fragment for this order. The fragment implements the
     * dialog's success listener, and onEvaluateLawyerSuccess reloads the detail.
     */
    private void doEvaluate() {
        //评价
        EvaluateLawyerDialog.newInstance(mOrderId, 1).show(getChildFragmentManager(), "evaluate_dialog");
    }

    private void doCallTelAgain() {
        if (StringUtils.isEmpty(mLawyerId)) {
            ToastUtils.showShort(R.string.text_exception_lawyer_id);
            return;
        }
        showLoadingDialog();
        // Checks the lawyer's call status first. Only a successful check opens TelConsultActivity,
        // passing the lawyer's id and name.
        TelApiIO.getInstance().getCallTelStatus(mLawyerId, new APIRequestCallback<CallTelStatusJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(CallTelStatusJson json) {
                Intent intent = new Intent(mContext, TelConsultActivity.class);
                intent.putExtra("keyLawyerId", mLawyerId);
                intent.putExtra("keyLawyerName", mLawyerName);
                startActivity(intent);
            }

            @Override
            public void onError(Tuple2<Integer, String> errorMsg) {
                // Error code 101 opens TelOnlineLawyerActivity instead of showing a message. Any
                // other code shows the server's message.
                if (errorMsg._1 == 101) {
                    startActivity(new Intent(mContext, TelOnlineLawyerActivity.class));
                } else {
                    ToastUtils.showShort(errorMsg._2);
                }
            }

            @Override
            public void onComplete() {
                // Closes the loading dialog opened above, after either success or error.
                dismissDialog();
            }
        });
    }

    private void getCallTelRecord() {
        // Without an order id, a toast is shown and no dialog or request is started.
        if (StringUtils.isEmpty(mOrderId)) {
            ToastUtils.showShort(R.string.text_exception_order_id);
            return;
        }
        showLoadingDialog();
        // Restarts the call log at page 1. Success moves mPage to 2 for the next load-more.
        mPage = 1;
        TelApiIO.getInstance().getCallTelRecordList(mOrderId, mPage, new APIRequestCallback<CallTelRecordJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(final CallTelRecordJson json) {
                if (mCallLogAdapter == null) {
                    return;
                }
                mPage++;
                // New data means repeated reloads, for example after an evaluation, replace the
                // call log instead of duplicating it, and the list is told of the whole change.
                mCallLogAdapter.setNewData(json.getData());
                if (CommonUtils.isHasMoreData(json.getData())) {
                    mCallLogAdapter.loadMoreComplete();
                } else {
                    mCallLogAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorMsg) {
                ToastUtils.showShort(errorMsg._2);
                mCallLogAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    private void getOrderDetail() {
        if (StringUtils.isEmpty(mOrderId)) {
            ToastUtils.showShort(R.string.text_exception_order_id);
            return;
        }
        showLoadingDialog();
        TelApiIO.getInstance().getCallTelOrderDetail(mOrderId, new APIRequestCallback<CallTelDetailJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(CallTelDetailJson json) {
                setOrderDetail(json.getData());
                // The call log is requested only after the detail succeeds. On error, the header
                // keeps its previous content and the call log is not reloaded.
                getCallTelRecord();
            }

            @Override
            public void onError(Tuple2<Integer, String> errorMsg) {
                ToastUtils.showShort(errorMsg._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    private void setOrderDetail(CallTelDetailJson.CallTelDetailData data) {
        // A missing payload is replaced by an empty object, so the getters below are called on a
        // real instance and the header is still filled.
        if (data == null) {
            data = new CallTelDetailJson.CallTelDetailData();
        }
        mIsOrderCancelStatus = data.getIsdel();
        // The star value is parsed into mRatingStar, while the rating bar below is set from the
        // raw value.
        mRatingStar = StringUtils.getFloat(data.getStars());
        GlideUtils.loadAvatar(mContext, iv_tel_order_detail_avatar, data.getAvatar());
        tv_tel_order_detail_nickname.setText(data.getName());
        tv_tel_order_detail_status.setText(data.getCallstatus());

        ttal_tel_order_detail_money.setArrowText(String.format(getString(R.string.text_format_money_unit), StringUtils.getNullEmptyConvert__(data.getPaymoney())));
        ttal_tel_order_detail_pay_time.setArrowText(data.getPaytime());
        ttal_tel_order_start_time.setArrowText(data.getCreatetime());
        ttal_tel_order_detail_end_time.setArrowText(data.getUpdatetime());

        rating_tel_order_detail_star.setStar(data.getStars());
        // The chat and dial buttons are made visible only here, once detail data has been applied.
        btn_tel_order_detail_dial.setVisibility(View.VISIBLE);
        btn_tel_order_detail_chat.setVisibility(View.VISIBLE);
    }
}
