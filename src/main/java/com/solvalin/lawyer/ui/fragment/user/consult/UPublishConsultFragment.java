/*
 * Lets a user publish a legal consultation: pick a category in ChooseFieldDialog, write a
 * description, and choose a reward from the preset grid or type one, with an optional urgent fee.
 * The navigation bar's edit action calls checkAndPublish, which validates the form; showPayDialog
 * then either publishes at once through the wallet call (no reward, not urgent) or opens
 * PayDialog, whose Alipay, WeChat or wallet callback sends the order through OrderApiIO. Wallet
 * success, a PayManager success callback or a matching WeChat EventBus event all end in
 * doPaySuccess, which resets the form, opens UserConsultActivity and calls finish(). Separately,
 * mHandler rotates notice lines fetched from the server through the auto-scroll text view every
 * 3.5 s, pausing on stop or hide and resuming on resume or show.
 */
package com.solvalin.lawyer.ui.fragment.user.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.melrovel.library.entity.CodeValue;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.layout.TextEditLayout;
import com.melrovel.library.ui.widget.layout.TextTextArrowLayout;
import com.melrovel.library.ui.widget.listview.NoScrollGridView;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.textview.AutoVerticalScrollTextView;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.listview.SelectConsultMoneyAdapter;
import com.solvalin.lawyer.common.help.PayManager;
import com.solvalin.lawyer.entity.common.ConsultOrderNoticeJson;
import com.solvalin.lawyer.entity.common.PayDialogParams;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.entity.order.OrderIdJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.consult.UrgentMoneyJson;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.io.api.LawServiceApiIO;
import com.solvalin.lawyer.io.api.OrderApiIO;
import com.solvalin.lawyer.ui.activity.user.consult.UserConsultActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.LawyerDetailActivity;
import com.solvalin.lawyer.ui.activity.user.vip.VipPrivilegeActivity;
import com.solvalin.lawyer.ui.widget.dialog.ChooseFieldDialog;
import com.solvalin.lawyer.ui.widget.dialog.PayDialog;
import com.solvalin.lawyer.ui.widget.layout.OpenSuperVipLayout;
import com.solvalin.lawyer.ui.widget.layout.UrgentCheckLayout;
import com.solvalin.lawyer.utils.CommonUtilsEx;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:用户 - 发布
 */
public class UPublishConsultFragment extends BaseFragment implements OnNavigationBarClickListener, View.OnTouchListener,
    PayManager.PayResultListener, AdapterView.OnItemClickListener, PayDialog.OnPayClickListener,
    ChooseFieldDialog.OnChooseFieldListener {

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and a log line is written.
     */
    private OnConsultPublishSuccessListener onConsultPublishSuccessListener;

    private NavigationBarLayout nav_n_p_consult;
    private NoScrollGridView gv_u_p_consult_money;
    private TextEditLayout tel_u_p_consult_reward_money;
    private TextTextArrowLayout ttal_u_p_consult_field;
    private EditText et_u_p_consult_describe;
    private UrgentCheckLayout ll_u_p_urgent_check;
    private OpenSuperVipLayout ll_u_p_open_super_vip;
    private AutoVerticalScrollTextView tv_u_p_consult_auto_scroll;
    private SelectConsultMoneyAdapter mMoneyAdapter;

    /**
     * Set by onChooseFieldData and cleared by doPaySuccess; checkAndPublish refuses to continue
     * while it is empty.
     */
    private String mFieldId;
    private String mDescribe;
    /**
     * "1" when the reward is above zero, else "0"; computed in showPayDialog and sent with each
     * publish request.
     */
    private String mPayType;
    /**
     * Sent with each publish request; the only assignment in this class is the reset to "0" in
     * doPaySuccess.
     */
    private String mCityCode;

    /**
     * Sent with each publish request, passed after the longitude as the last coordinate argument.
     */
    private double mMyLat;

    private double mMyLng;

    private PayManager mPayManager;
    /**
     * The only message code mHandler handles; each one shows the next notice and queues another.
     */
    private final int MSG_WHAT_NOTICE_SCROLL = 1;
    private final long DURATION_NOTICE_SCROLL_TIME = 3500L;
    /**
     * Holds the notices from the last non-empty fetch; setNoticeData replaces its contents rather
     * than the list object.
     */
    private List<ConsultOrderNoticeJson.ConsultOrderNoticeList> mNoticeList;
    private SpannableStringBuilder mNoticeBuilder;
    /**
     * Index of the next notice to show; getNoticeBuilder advances it after building, so the notice
     * on screen is at this index minus one.
     */
    private int mCurrentNoticeIndex;

    /**
     * Becomes true only after a successful fetch, so later resumes skip the request; an error
     * leaves it false so the next resume retries.
     */
    private boolean isLoadUrgentMoney;
    /**
     * Fee text from the server, shown on the urgent checkbox and passed to PayDialog only while
     * urgent is checked.
     */
    private String mUrgentMoney;
    /**
     * Also lets RewardMoneyTextWatcher tell text set by this code, which equals this value, from
     * text the user types.
     */
    private String mRewardMoney = "0";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails when the host does not implement OnConsultPublishSuccessListener; the
        // exception is caught so attaching still succeeds.
        try {
            onConsultPublishSuccessListener = (OnConsultPublishSuccessListener) context;
        } catch (ClassCastException e) {
            LogUtils.e(context.toString() + "must implement OnConsultPublishSuccessListener");
        }
    }

    public static UPublishConsultFragment newInstance() {
        return new UPublishConsultFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_u_publish_consult;
    }

    @Override
    protected void onInitView(View rootView) {
        nav_n_p_consult = rootView.findViewById(R.id.nav_n_p_consult);
        tv_u_p_consult_auto_scroll = rootView.findViewById(R.id.tv_u_p_consult_auto_scroll);
        ttal_u_p_consult_field = rootView.findViewById(R.id.ttal_u_p_consult_field);
        et_u_p_consult_describe = rootView.findViewById(R.id.et_u_p_consult_describe);
        gv_u_p_consult_money = rootView.findViewById(R.id.gv_u_p_consult_money);
        tel_u_p_consult_reward_money = rootView.findViewById(R.id.tel_u_p_consult_reward_money);
        ll_u_p_urgent_check = rootView.findViewById(R.id.ll_u_p_urgent_check);
        ll_u_p_open_super_vip = rootView.findViewById(R.id.ll_u_p_open_super_vip);
    }

    @Override
    protected void onInitData() {
        mPayManager = new PayManager(getActivity());
        tel_u_p_consult_reward_money.setCashierInputFilter();
        initAdapter();
        // Starts the notice fetch; rotation begins only when it returns a non-empty list.
        getConsultCaseList();
    }

    /**
     * Fills the grid with the preset amounts; each item is a CodeValue whose code is used as the
     * reward amount.
     */
    private void initAdapter() {
        mMoneyAdapter = new SelectConsultMoneyAdapter(mContext);
        gv_u_p_consult_money.setAdapter(mMoneyAdapter);
        mMoneyAdapter.addData(CommonUtilsEx.getConsultPublishMoneyList());
    }

    @Override
    protected void onInitListener() {
        nav_n_p_consult.setOnNavigationBarClickListener(this);
        gv_u_p_consult_money.setOnItemClickListener(this);
        ll_u_p_open_super_vip.setOnClickListener(this);
        tv_u_p_consult_auto_scroll.setOnClickListener(this);
        ttal_u_p_consult_field.setOnClickListener(this);
        et_u_p_consult_describe.setOnTouchListener(this);
        tel_u_p_consult_reward_money.addTextChangedListener(new RewardMoneyTextWatcher());
        mPayManager.setPayResultListener(this);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ttal_u_p_consult_field: //选择问题分类
                ChooseFieldDialog.newInstance().show(getChildFragmentManager(), "choose_field_dialog");
                break;
            case R.id.ll_u_p_open_super_vip:
                // onActivityResult only calls super, so this screen takes no action on the result
                // of request 9901.
                startActivityForResult(new Intent(mContext, VipPrivilegeActivity.class), 9901);
                break;
            case R.id.tv_u_p_consult_auto_scroll:
                // Minus one because getNoticeBuilder has already moved past the notice on screen;
                // with index 0 (nothing shown yet) the check sees -1 and returns.
                if (CommonUtils.isArrayIndexOutOfBounds(mNoticeList, mCurrentNoticeIndex - 1)) {
                    return;
                }
                Intent intent = new Intent(mContext, LawyerDetailActivity.class);
                intent.putExtra("keyLawyerId", mNoticeList.get(mCurrentNoticeIndex - 1).getLawyerId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes rotation only when notices exist and the handler has not been released in
        // onDestroy.
        if (null != mHandler && !CommonUtils.isEmptyList(mNoticeList)) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_NOTICE_SCROLL, DURATION_NOTICE_SCROLL_TIME);
        }
        // Fetches the urgent fee unless an earlier request already succeeded.
        getUrgentMoney();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops rotation while not visible so the handler does not keep updating the view.
        if (null != mHandler && !CommonUtils.isEmptyList(mNoticeList)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Covers show and hide transactions, which do not trigger onResume or onStop, so rotation and
     * the urgent-fee fetch are handled here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null != mHandler && !CommonUtils.isEmptyList(mNoticeList)) {
            if (hidden) {
                mHandler.removeCallbacksAndMessages(null);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_NOTICE_SCROLL, DURATION_NOTICE_SCROLL_TIME);
            }
        }
        if (!hidden && mContext != null) {
            getUrgentMoney();
        }
    }

    @Override
    public void onBackClick(View v) {
        // Closes the host activity; the null check covers a fragment that is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onEditClick(View v) {
        //发布咨询
        checkAndPublish();
    }

    /**
     * Always returns false so the EditText still handles the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_u_p_consult_describe:
                if (canVerticalScroll(et_u_p_consult_describe)) {//解决嵌套scrollview内有editText竖向滑动冲突
                    // While the text can scroll, the parent is told not to intercept; on ACTION_UP
                    // this is released so the outer container can scroll again.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CodeValue json = mMoneyAdapter.getItem(position);
        if (json == null) {
            return;
        }
        // Assigned before setEditText so that RewardMoneyTextWatcher sees text equal to
        // mRewardMoney and keeps the new grid highlight.
        mRewardMoney = json.getCode();
        tel_u_p_consult_reward_money.setEditText(mRewardMoney);
        tel_u_p_consult_reward_money.setSelection(mRewardMoney);
        mMoneyAdapter.setCurrentChooseIndex(position);
        mMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onChooseFieldData(String fieldCode, String fieldId, String fieldName, List<ReclassifyJson.ReclassifyList> chooseList) {
        // Only the id and display name are used; fieldCode and chooseList are ignored here.
        mFieldId = fieldId;
        ttal_u_p_consult_field.setArrowText(fieldName);
    }

    /**
     * Reached through PayManager, which this fragment registered with in onInitListener.
     */
    @Override
    public void onPaySuccess(String payType) {
        doPaySuccess();
    }

    @Override
    public void onPayFail(String payType, String retMsg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayWXEventBus payWXEventBus) {
        // WeChat results arrive through EventBus; only status 1 with page "4" counts, matching the
        // "4" passed to slingWXPay, so WeChat payments tagged with another page are ignored.
        if (1 == payWXEventBus.getPayStatus() && "4".equals(payWXEventBus.getPayPage())) {
            doPaySuccess();
        }
    }

    private void doPaySuccess() {
        //界面清空
        mCityCode = "0";
        mDescribe = null;
        et_u_p_consult_describe.setText("");
        mFieldId = null;
        // Cleared before setEditText("") so the watcher returns early; the grid highlight is then
        // reset explicitly.
        mRewardMoney = "";
        tel_u_p_consult_reward_money.setEditText("");
        mMoneyAdapter.setCurrentChooseIndex(-1);
        mMoneyAdapter.notifyDataSetChanged();
        startActivity(new Intent(mContext, UserConsultActivity.class));
        finish();
    }

    /**
     * Publishes the order and gets an Alipay payment string for PayManager; the final result comes
     * back through onPaySuccess.
     */
    @Override
    public void onPayByAliPayClick() {
        showLoadingDialog();
        String isUrgentStr = ll_u_p_urgent_check.isChecked() ? "1" : "0";
        OrderApiIO.getInstance().publishOrderByAlipay("1", mPayType, null,
            mDescribe, mFieldId, mRewardMoney, mCityCode, isUrgentStr, mMyLng, mMyLat, new APIRequestCallback<AliPayJson, Tuple2<Integer, String>>() {
                @Override
                public void onSuccess(AliPayJson jsonResult) {
                    // The response may arrive after onDestroy has released PayManager, so it is
                    // dropped in that case.
                    if (mPayManager == null) {
                        return;
                    }
                    mPayManager.slingAiPay(jsonResult.getData().getPaymsg());
                }

                @Override
                public void onError(Tuple2<Integer, String> error) {
                    ToastUtils.showShort(error._2);
                }

                @Override
                public void onComplete() {
                    // Runs after either success or error, so the loading dialog never stays open.
                    dismissDialog();
                }
            });
    }

    @Override
    public void onPayByWXPayClick() {
        showLoadingDialog();
        String isUrgentStr = ll_u_p_urgent_check.isChecked() ? "1" : "0";
        OrderApiIO.getInstance().publishOrderByWX("1", mPayType, null,
            mDescribe, mFieldId, mRewardMoney, mCityCode, isUrgentStr, mMyLng, mMyLat, new APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>>() {
                @Override
                public void onSuccess(WeiXinPayJson jsonResult) {
                    if (mPayManager == null) {
                        return;
                    }
                    // The "4" tag is echoed back in PayWXEventBus and checked in
                    // onEventMainThread.
                    mPayManager.slingWXPay(jsonResult.getData().getPaymsg(), "4");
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
     * Also called directly by showPayDialog for free, non-urgent posts; success goes straight to
     * doPaySuccess with no separate payment step.
     */
    @Override
    public void onPayByWalletPay() {
        showLoadingDialog();
        String isUrgentStr = ll_u_p_urgent_check.isChecked() ? "1" : "0";
        OrderApiIO.getInstance().publishOrderByWallet("1", mPayType, null,
            mDescribe, mFieldId, mRewardMoney, mCityCode, isUrgentStr, mMyLng, mMyLat, new APIRequestCallback<OrderIdJson, Tuple2<Integer, String>>() {
                @Override
                public void onSuccess(OrderIdJson jsonResult) {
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

    private void checkAndPublish() {
        // Re-reads both inputs at publish time, so typed values override any earlier grid
        // selection.
        mDescribe = StringUtils.getEditTextString(et_u_p_consult_describe.getText());
        mRewardMoney = tel_u_p_consult_reward_money.getEditText();
        // An empty amount field means no reward, normalized to "0" for the request and the
        // pay-type check.
        if (StringUtils.isEmpty(mRewardMoney)) {
            mRewardMoney = "0";
        }
        // The category is checked before the description, so when both are missing only the
        // category message shows.
        if (StringUtils.isEmpty(mFieldId)) {
            ToastUtils.showShort(R.string.text_please_select_ques_field);
            return;
        }
        if (StringUtils.isEmpty(mDescribe)) {
            ToastUtils.showShort(R.string.text_hint_please_input_ques_describe);
            return;
        }
        showPayDialog();
    }

    private void showPayDialog() {
        // Example: reward "0" with urgent unchecked gives pay type "0" and a direct wallet
        // publish; reward "50" gives "1" and PayDialog with money 50 and urgent fee "0" unless
        // urgent is checked; reward "0" with urgent checked still gives pay type "0" but shows the
        // dialog for the fee.
        mPayType = StringUtils.getFloat(mRewardMoney) > 0 ? "1" : "0";
        if (!ll_u_p_urgent_check.isChecked() && !(StringUtils.getFloat(mRewardMoney) > 0)) {
            onPayByWalletPay();
        } else {
            PayDialog.newInstance(new PayDialogParams()
                .setMoney(mRewardMoney)
                .setUrgentMoney(ll_u_p_urgent_check.isChecked() ? mUrgentMoney : "0")
                .setCheckUserVip(true)).show(getChildFragmentManager(), "pay_dialog");
        }
    }

    private void getUrgentMoney() {
        // The flag is set only on success, so calls made while a request is still pending each
        // start another request.
        if (isLoadUrgentMoney) {
            return;
        }
        LawServiceApiIO.getInstance().getUrgentMoney(new APIRequestCallback<UrgentMoneyJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(UrgentMoneyJson jsonResult) {
                isLoadUrgentMoney = true;
                mUrgentMoney = jsonResult.getData().getNum();
                ll_u_p_urgent_check.setText(mUrgentMoney);
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                isLoadUrgentMoney = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取实时咨询案件列表
     */
    private void getConsultCaseList() {
        // Errors are ignored, so no rotation starts and the text view keeps its layout content.
        CommonApiIO.getInstance().getUserConsultOrderNoticeList(new APIRequestCallback<ConsultOrderNoticeJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(ConsultOrderNoticeJson jsonResult) {
                setNoticeData(jsonResult.getData());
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
     * Empty results leave any earlier list and rotation unchanged; a null handler means the
     * fragment was destroyed.
     */
    private void setNoticeData(List<ConsultOrderNoticeJson.ConsultOrderNoticeList> notices) {
        if (CommonUtils.isEmptyList(notices)) {
            return;
        }
        if (null == mHandler) {
            return;
        }
        if (mNoticeList == null) {
            mNoticeList = new ArrayList<>();
        }
        mCurrentNoticeIndex = 0;
        mNoticeList.clear();
        mNoticeList.addAll(notices);
        // Sent without delay so the first notice shows at once; later ones follow at
        // DURATION_NOTICE_SCROLL_TIME.
        mHandler.sendEmptyMessage(MSG_WHAT_NOTICE_SCROLL);
    }

    /**
     * Builds one line from the notice at mCurrentNoticeIndex into a reused builder, with only the
     * lawyer nickname coloured. Example: with 3 notices and index 3, the index wraps to 0, notice
     * 0 is shown and the index becomes 1.
     */
    private SpannableStringBuilder getNoticeBuilder() {
        if (CommonUtils.isArrayIndexOutOfBounds(mNoticeList, mCurrentNoticeIndex)) {
            mCurrentNoticeIndex = 0;
        }
        if (null == mNoticeBuilder) {
            mNoticeBuilder = new SpannableStringBuilder();
        }
        ConsultOrderNoticeJson.ConsultOrderNoticeList consultOrderNoticeList = mNoticeList.get(mCurrentNoticeIndex);
        // Spans are cleared along with the text because the same builder object is reused for
        // every notice.
        mNoticeBuilder.clearSpans();
        mNoticeBuilder.clear();
        mNoticeBuilder.append("刚刚 用户");
        mNoticeBuilder.append(StringUtils.encryptUserAfterName(consultOrderNoticeList.getUserNickname()));
        mNoticeBuilder.append(" 预约了 ");
        int lawyerNickStart = mNoticeBuilder.length();
        mNoticeBuilder.append(StringUtils.getNullEmptyConvert__(consultOrderNoticeList.getLawyerNickname()));
        int lawyerNickEnd = mNoticeBuilder.length();
        mNoticeBuilder.append(" 律师的咨询服务");
        mNoticeBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.color_f38141)), lawyerNickStart, lawyerNickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCurrentNoticeIndex++;
        return mNoticeBuilder;
    }

    /**
     * 是否可以垂直滚动
     *
     * @param editText 编辑框
     * @return true:可以垂直滚动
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

        // Content exactly as tall as the visible area leaves nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: content 300 px high in a 200 px area gives a difference of 100; at the top
        // scrollY 0 < 99, so it is true. Content 150 px in a 200 px area gives -50, and scrollY 0
        // < -51 is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Clears the grid highlight once the user types an amount that differs from mRewardMoney.
     * Example: choosing "50" and then typing "500" gives "500" ≠ "50", so the highlight is
     * removed.
     */
    private class RewardMoneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.toString().equals(mRewardMoney)) {
                return;
            }
            if (mMoneyAdapter.getCurrentChooseIndex() != -1) {
                mMoneyAdapter.setCurrentChooseIndex(-1);
                mMoneyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created when the fragment is constructed and bound to that thread's looper; it drives notice
     * rotation by re-posting itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_NOTICE_SCROLL:
                    tv_u_p_consult_auto_scroll.next();
                    tv_u_p_consult_auto_scroll.setText(getNoticeBuilder());
                    // Removes every pending message before re-posting, so extra ticks queued by
                    // onResume or onHiddenChanged collapse into a single pending one.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT_NOTICE_SCROLL, DURATION_NOTICE_SCROLL_TIME);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Nulling the handler makes setNoticeData and the lifecycle checks skip rotation after
        // destroy.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releasing PayManager makes late Alipay or WeChat responses return early in their
        // callbacks.
        if (mPayManager != null) {
            mPayManager.destroyPayRegister();
            mPayManager = null;
        }
        super.onDestroy();
    }

    /**
     * Implemented by the host activity; onAttach casts the context to it.
     */
    public interface OnConsultPublishSuccessListener {

        void onConsultPublishSuccess();
    }
}
