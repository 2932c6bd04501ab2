/*
 * Builds the user-side form for starting a public-welfare legal consultation: the user picks a
 * question type, types a description, pays, and is then taken to the new consultation's detail
 * page. onInitData loads the price config and the recent-question list, and the list feeds a
 * Handler loop that rotates one entry every 3.5 s through the auto-scroll view. Submitting opens
 * PayDialog, whose Alipay, WeChat or wallet callback creates a server order and stores its id in
 * mOrderId. doPaySuccess then resets the form and opens the detail page. Success can arrive
 * through the PayManager listener, an EventBus event or the wallet response.
 */
package com.solvalin.lawyer.ui.fragment.user.consult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.button.MButton;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.textview.AutoVerticalScrollTextView;
import com.melrovel.library.ui.widget.textview.BorderTextView;
import com.melrovel.library.ui.widget.textview.MEditText;
import com.melrovel.library.ui.widget.textview.MTextView;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerConfigJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;
import com.solvalin.lawyer.io.api.PublicAnswerApiIO;
import com.solvalin.lawyer.ui.activity.common.WebActivity;
import com.solvalin.lawyer.ui.activity.user.consult.publicanswer.PublicAnswerInfoActivity;
import com.solvalin.lawyer.ui.widget.dialog.ChooseFieldDialog;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * content: 用户端-公益咨询 - 发起公益咨询
 */
public class UPublicAnswerConsultFragment extends BaseFragment implements OnNavigationBarClickListener, View.OnTouchListener, ChooseFieldDialog.OnChooseFieldListener, PayManager.PayResultListener, PayDialog.OnPayClickListener {

    private NavigationBarLayout nav_public_answer_submit;
    //公益法律咨询最新消息自动滚动控件
    private AutoVerticalScrollTextView tv_public_answer_submit_auto_scroll;
    //选择咨询项目
    private MTextView tv_public_answer_submit_type_value;
    //法律问题
    private MEditText et_public_answer_submit_describe;
    //划线价格
    private BorderTextView tv_public_answer_submit_old_price;
    //需支付费用
    private MTextView tv_public_answer_submit_price;
    //提示文案
    private MTextView tv_public_answer_submit_tips;
    //提交问题
    private MButton btn_u_public_answer_consult;

    //提交问题类型ID
    private String mFieldId;
    //支付的金额
    private String payMoney;
    //当前支付订单号
    private String mOrderId;

    //自动滚动文案
    //当前滚动到第几条
    private int mCurrentNoticeIndex;
    /**
     * Latest fetched question entries. The field stays null until the first non-empty response,
     * and the lifecycle methods check it with isEmptyList before starting or stopping the scroll
     * loop.
     */
    private List<PublicAnswerListJson.PublicAnswerListInfo> mNoticeList;
    /**
     * One builder instance is reused for each text it produces, and it is cleared before each
     * reuse instead of being allocated again.
     */
    private SpannableStringBuilder mNoticeBuilder;
    private final int MSG_WHAT_NOTICE_SCROLL = 1;
    /**
     * Delay in milliseconds between two rotated entries.
     */
    private final long DURATION_NOTICE_SCROLL_TIME = 3500;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Each
     * message shows the next entry and schedules the following one, so the rotation keeps going
     * until its messages are removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_NOTICE_SCROLL) {
                tv_public_answer_submit_auto_scroll.next();
                tv_public_answer_submit_auto_scroll.setText(getNoticeBuilder());
                // Clearing every pending message before posting the next one leaves only one
                // message queued. Without it, onResume and onHiddenChanged(false) could each add a
                // message while one is already pending, and the entries would rotate faster.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_NOTICE_SCROLL, DURATION_NOTICE_SCROLL_TIME);
            }
        }
    };

    /**
     * Created in onInitData and given its result listener in onInitListener, so onInitListener
     * needs it to exist already. onDestroy sets it to null, and the order callbacks check for
     * that.
     */
    private PayManager mPayManager;

    public interface OnJumpToPublicAnswerConsultListener {
        void jumpToPublicAnswerConsult();
    }

    public static UPublicAnswerConsultFragment newInstance() {
        return new UPublicAnswerConsultFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_u_public_answer_consult;
    }

    @Override
    protected void onInitView(View rootView) {
        nav_public_answer_submit = rootView.findViewById(R.id.nav_public_answer_submit);
        tv_public_answer_submit_auto_scroll = rootView.findViewById(R.id.tv_public_answer_submit_auto_scroll);
        tv_public_answer_submit_type_value = rootView.findViewById(R.id.tv_public_answer_submit_type_value);
        et_public_answer_submit_describe = rootView.findViewById(R.id.et_public_answer_submit_describe);
        tv_public_answer_submit_old_price = rootView.findViewById(R.id.tv_public_answer_submit_old_price);
        tv_public_answer_submit_price = rootView.findViewById(R.id.tv_public_answer_submit_price);
        tv_public_answer_submit_tips = rootView.findViewById(R.id.tv_public_answer_submit_tips);
        btn_u_public_answer_consult = rootView.findViewById(R.id.btn_u_public_answer_consult);
    }

    @Override
    protected void onInitData() {
        // Must be created before onInitListener registers this fragment as its result listener.
        mPayManager = new PayManager(getActivity());
        setTips();
        //获取配置数据
        getConfigInfo();
        //获取公益法律咨询滚动列表数据
        getPublicAnswerQuesList();
    }

    @Override
    protected void onInitListener() {
        nav_public_answer_submit.setOnNavigationBarClickListener(this);
        tv_public_answer_submit_auto_scroll.setOnClickListener(this);
        tv_public_answer_submit_type_value.setOnClickListener(this);
        et_public_answer_submit_describe.setOnTouchListener(this);
        btn_u_public_answer_consult.setOnClickListener(this);
        mPayManager.setPayResultListener(this);
        // The isRegistered guard keeps a repeated call from registering the subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The rotation is paused while the fragment is hidden and resumed when it is shown again.
        // Both steps are skipped if nothing has been loaded, so an empty list never starts the
        // loop.
        if (mHandler != null && !CommonUtils.isEmptyList(mNoticeList)) {
            if (hidden)
                mHandler.removeCallbacksAndMessages(null);
            else
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_NOTICE_SCROLL, DURATION_NOTICE_SCROLL_TIME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHandler != null && !CommonUtils.isEmptyList(mNoticeList)) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_NOTICE_SCROLL, DURATION_NOTICE_SCROLL_TIME);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null && !CommonUtils.isEmptyList(mNoticeList)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackClick(View view) {

    }

    @Override
    public void onEditClick(View view) {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_public_answer_submit_auto_scroll:
                // getNoticeBuilder increments the index after it reads an entry, so the entry on
                // screen is at mCurrentNoticeIndex - 1. For example, after entry 0 is shown the
                // index is 1, and a click opens entry 0. Before any entry is shown the index is 0,
                // which gives -1, and this bounds check stands before the list lookup.
                if (CommonUtils.isArrayIndexOutOfBounds(mNoticeList, mCurrentNoticeIndex - 1)) {
                    return;
                }
                Intent intent = new Intent(mContext, PublicAnswerInfoActivity.class);
                intent.putExtra("keyConsultId", mNoticeList.get(mCurrentNoticeIndex - 1).getQuestionId());
                startActivity(intent);
                break;
            case R.id.tv_public_answer_submit_type_value:
                ChooseFieldDialog.newInstance().show(getChildFragmentManager(), "choose_field_dialog");
                break;
            case R.id.btn_u_public_answer_consult:
                doSubmit();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_public_answer_submit_describe) {
            // When the description box has room to scroll, the parent is asked not to intercept
            // the gesture, so a vertical drag scrolls the text and not the surrounding container.
            // On ACTION_UP the parent may intercept touches again.
            if (canVerticalScroll(et_public_answer_submit_describe)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself, for cursor placement
        // and scrolling.
        return false;
    }

    @Override
    public void onChooseFieldData(String parentFieldId, String fieldId, String fieldName, List<ReclassifyJson.ReclassifyList> selectedList) {
        // Only the leaf field id and its name are kept. The parent id and the selected list from
        // the dialog are not used here.
        mFieldId = fieldId;
        tv_public_answer_submit_type_value.setText(fieldName);
    }

    @Override
    public void onPaySuccess(String pageType) {
        doPaySuccess();
    }

    @Override
    public void onPayFail(String msg, String pageType) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayWXEventBus event) {
        // Both the status 1 check and the page tag "18" must match. The tag is the same one passed
        // to slingWXPay in onPayByWXPayClick, so WeChat results for other pages are ignored.
        if (1 == event.getPayStatus() && "18".equals(event.getPayPage())) {
            doPaySuccess();
        }
    }

    /**
     * 支付成功后
     */
    private void doPaySuccess() {
        // Clearing the text, mFieldId and the type label means a new submission has to go through
        // doSubmit's checks again.
        et_public_answer_submit_describe.setText("");
        mFieldId = null;
        tv_public_answer_submit_type_value.setText("");
        //跳转到公益咨询详情
        startActivity(new Intent(mContext, PublicAnswerInfoActivity.class).putExtra("keyConsultId", mOrderId).putExtra("keyBoolean", true));
        mOrderId = null;
    }

    //以下支付相关的回调 =============================================================================================

    /**
     * 支付宝支付
     */
    @Override
    public void onPayByAliPayClick() {
        showLoadingDialog();
        PublicAnswerApiIO.getInstance().createPublicAnswerOrderByAlipay(mFieldId, et_public_answer_submit_describe.getText().toString(), new APIRequestCallback<AliPayJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(AliPayJson json) {
                // onDestroy sets mPayManager to null, so a response that arrives after teardown
                // only stores nothing and does not launch the payment.
                if (mPayManager == null)
                    return;
                // The order id is stored before the Alipay SDK is launched, because doPaySuccess
                // reads it when onPaySuccess fires later.
                mOrderId = json.getData().getOrderid();
                mPayManager.slingAiPay(json.getData().getPaymsg());
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                ToastUtils.showShort(error._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * 微信支付
     */
    @Override
    public void onPayByWXPayClick() {
        showLoadingDialog();
        PublicAnswerApiIO.getInstance().createPublicAnswerOrderByWX(mFieldId, et_public_answer_submit_describe.getText().toString(), new APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(WeiXinPayJson json) {
                if (mPayManager == null)
                    return;
                // The order id is stored before the WeChat payment starts, because the success
                // event comes back asynchronously through EventBus.
                mOrderId = json.getData().getOrderid();
                mPayManager.slingWXPay(json.getData().getPaymsg(), "18");
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                ToastUtils.showShort(error._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * 钱包支付
     */
    @Override
    public void onPayByWalletPay() {
        showLoadingDialog();
        PublicAnswerApiIO.getInstance().createPublicAnswerOrderByWallet(mFieldId, et_public_answer_submit_describe.getText().toString(), new APIRequestCallback<StringJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(StringJson json) {
                // For the wallet, the response carries only the order id, and success is handled
                // at once without going through PayManager.
                mOrderId = json.getData();
                doPaySuccess();
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                ToastUtils.showShort(error._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    //以上支付相关的回调end ===========================================================================================

    /**
     * 提交问题
     */
    private void doSubmit() {
        // Both the type and a non-empty description are required before the pay dialog opens. The
        // first check that fails shows its toast and stops.
        if (StringUtils.isEmpty(mFieldId)) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }
        if (StringUtils.isEmpty(StringUtils.getEditTextString(et_public_answer_submit_describe.getText()))) {
            ToastUtils.showShort("请输入问题描述");
            return;
        }
        showPayDialog();
    }

    /**
     * 显示支付提示dialog
     */
    private void showPayDialog() {
        PayDialogParams payDialogParams = new PayDialogParams();
        // payMoney holds whatever getConfigInfo stored, and it stays null until that response
        // arrives.
        payDialogParams.setMoney(payMoney).setCheckUserVip(false);
        PayDialog.newInstance(payDialogParams).show(getChildFragmentManager(), "pay_dialog");
    }

    /**
     * 获取配置数据
     */
    private void getConfigInfo() {
        showLoadingDialog();
        PublicAnswerApiIO.getInstance().getConfigInfo(new APIRequestCallback<PublicAnswerConfigJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(PublicAnswerConfigJson json) {
                // Only two codes are read from the config entries. payMoney is assigned even when
                // the value is null, but the price label changes only for a non-null value, so the
                // label keeps its layout default in that case.
                for (PublicAnswerConfigJson.PublicAnswerConfigInfo info : json.getData()) {
                    if ("welfare_price".equals(info.getCode())) {
                        payMoney = info.getValue();
                        if (info.getValue() != null) {
                            tv_public_answer_submit_price.setText("¥" + info.getValue());
                        }
                    } else if ("welfare_origin_price".equals(info.getCode())) {
                        if (info.getValue() != null) {
                            tv_public_answer_submit_old_price.setText("¥" + info.getValue());
                        }
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                ToastUtils.showShort(error._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * 获取公益法律咨询滚动列表数据
     */
    private void getPublicAnswerQuesList() {
        // Requests page 1 only. Errors are ignored, so if the request fails the scroll view never
        // starts rotating.
        PublicAnswerApiIO.getInstance().getPublicAnswerQuesList(1, new APIRequestCallback<PublicAnswerListJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(PublicAnswerListJson json) {
                setNoticeData(json.getData());
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载数据
     *
     * @param data
     */
    private void setNoticeData(List<PublicAnswerListJson.PublicAnswerListInfo> data) {
        if (CommonUtils.isEmptyList(data)) {
            return;
        }
        // mHandler is set to null in onDestroy, so a list that arrives after teardown is dropped.
        if (mHandler == null) {
            return;
        }
        if (mNoticeList == null) {
            mNoticeList = new ArrayList<>();
        }
        // The index is reset and the list is replaced, not appended. An immediate message then
        // shows entry 0 at once, and the 3.5 s cycle starts from there.
        mCurrentNoticeIndex = 0;
        mNoticeList.clear();
        mNoticeList.addAll(data);
        mHandler.sendEmptyMessage(MSG_WHAT_NOTICE_SCROLL);
    }

    private SpannableStringBuilder getNoticeBuilder() {
        // Wraps around when the end is reached. For example, with 3 entries, after entry 2 is
        // shown the index is 3, so the next call resets it to 0 and shows entry 0 again.
        if (CommonUtils.isArrayIndexOutOfBounds(mNoticeList, mCurrentNoticeIndex)) {
            mCurrentNoticeIndex = 0;
        }
        if (mNoticeBuilder == null) {
            mNoticeBuilder = new SpannableStringBuilder();
        }
        PublicAnswerListJson.PublicAnswerListInfo bean = mNoticeList.get(mCurrentNoticeIndex);
        // clearSpans runs before clear so that no span attached to the builder earlier is carried
        // into the notice text.
        mNoticeBuilder.clearSpans();
        mNoticeBuilder.clear();
        mNoticeBuilder.append("刚刚 ");
        // The nickname is passed through StringUtils.encryptUserAfterName before it is shown.
        mNoticeBuilder.append(StringUtils.encryptUserAfterName(bean.getNickname()));
        mNoticeBuilder.append("提交了公益咨询");
        mCurrentNoticeIndex++;
        return mNoticeBuilder;
    }

    /**
     * 设置带有链接的富文本
     */
    private void setTips() {
        if (mNoticeBuilder == null) {
            mNoticeBuilder = new SpannableStringBuilder();
        }
        mNoticeBuilder.clearSpans();
        mNoticeBuilder.clear();
        mNoticeBuilder.append(getString(R.string.text_public_answer_tips));
        // The click span opens WebActivity with keyType 19 and is drawn in the main color with no
        // underline.
        mNoticeBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("keyType", 19);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_main));
                ds.setUnderlineText(false);
            }
        }, 14, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The transparent highlight stops the tapped link from showing a colored background.
        tv_public_answer_submit_tips.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan gets click events only when LinkMovementMethod is the text view's movement
        // method.
        tv_public_answer_submit_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_public_answer_submit_tips.setText(mNoticeBuilder);
    }

    /**
     * 公益法律输入框校验是否可以滑动
     *
     * @param editText
     * @return
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The value scrollDifference is the content height minus the visible height. The method
        // returns false only when the box is not scrolled and the difference is at most 1 pixel.
        // For example, with 300 px of content in a 200 px view the difference is 100. At scrollY 0
        // the check 0 < 99 gives true, and at scrollY 99 the check scrollY > 0 gives true.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onDestroy() {
        // Removing the pending messages and setting the handler to null stops the rotation loop.
        // The later null checks in setNoticeData and the lifecycle methods rely on that null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The pay registration is released and the field is set to null, so the order callbacks
        // that arrive late return early.
        if (mPayManager != null) {
            mPayManager.destroyPayRegister();
            mPayManager = null;
        }
        super.onDestroy();
    }
}
