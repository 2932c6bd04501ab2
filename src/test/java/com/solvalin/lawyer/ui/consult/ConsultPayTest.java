/*
 * Drives the user-side consult, public-question, law-aid, VIP, fee and order screens under
 * Robolectric, registering the server payload each step fetches through data or body before that
 * step runs, then clicking through the real views. Payment is checked three ways: the WX path
 * through PayWXEventBus events that this instance collects while registered on the default
 * EventBus between start and stop, the AliPay path through its toast, and the wallet path through
 * a failing response whose msg must show as a toast with no screen started. Success paths instead
 * check the next started Intent and that the form was cleared. List sizes are read from the
 * BaseQuickAdapter data, and RecyclerViews are measured and laid out before a row's view holder is
 * fetched.
 */
package com.solvalin.lawyer.ui.consult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.ui.activity.user.aid.law.ULawAidPublishActivity;
import com.solvalin.lawyer.ui.activity.user.consult.ConsultPublishActivity;
import com.solvalin.lawyer.ui.activity.user.consult.UserConsultActivity;
import com.solvalin.lawyer.ui.activity.user.consult.fee.ServiceFeeActivity;
import com.solvalin.lawyer.adapter.user.order.UserTelOrderAdapter;
import com.solvalin.lawyer.ui.activity.user.consult.publicanswer.PublicAnswerInfoActivity;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelOrderDetailActivity;
import com.solvalin.lawyer.ui.activity.user.consult.publicanswer.PublicAnswerSubmitActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.TelOnlineLawyerActivity;
import com.solvalin.lawyer.ui.activity.user.vip.VipPrivilegeActivity;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublicAnswerConsultFragment;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublishConsultFragment;
import com.solvalin.lawyer.ui.fragment.user.consult.order.UPublicAnswerOrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The consult screens against the server's stand-in, whose answers are written here. */
public class ConsultPayTest extends ServerTest {
    /**
     * Endpoint used by the public-question pay flow; tests switch its response from an
     * orderid-plus-paymsg payload to a failing code within one test.
     */
    private static final String DEPLOY = "/v1.0/order/formData/welfareQuestion/deploy";
    /**
     * Order endpoint used by the consult publish form, registered before building the activity in
     * one test and just before paying in another.
     */
    private static final String CREATE = "/Lawyer/Order/createOrder";
    private static final String PUBLIC_LIST = "/v1.0/order/formData/welfareQuestion/list";
    /**
     * Endpoint used by the law-aid form when paying.
     */
    private static final String SUE = "/Lawyer/Order/sue_order";
    /**
     * Filled only by onPayWX and read at index 0; JUnit 4 creates a new instance of the test class
     * for each test method, so the list starts empty in every test.
     */
    private final List<PayWXEventBus> events = new ArrayList<>();

    @Before
    public void start() {
        // Must run before any pay click, or PayWXEventBus posts find no subscriber and the waits
        // on events never see the list fill.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default EventBus outlives each test, so without this it would keep a reference to
        // old test instances and keep delivering events to them.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayWX(PayWXEventBus event) {
        events.add(event);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data items rather than laid-out children, so it works on lists that
        // were never measured; a null adapter or one that is not a BaseQuickAdapter throws.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** n public questions, ids q0.. */
    private static String questions(int n) {
        // Builds a full body with its own code and msg, which is why it is passed to body rather
        // than data.
        StringBuilder b = new StringBuilder("{\"code\":200,\"msg\":\"ok\",\"data\":[");
        for (int i = 0; i < n; i++) {
            // The comma goes only before items after the first, so the array stays valid JSON;
            // questions(2) gives items with questionId q0 and q1, and questions(0) gives an empty
            // data array.
            b.append(i == 0 ? "" : ",").append("{\"questionId\":\"q").append(i).append("\",\"question\":\"问").append(i).append("\"}");
        }
        return b.append("]}").toString();
    }

    private UPublicAnswerConsultFragment openQuestion(PublicAnswerSubmitActivity activity) {
        // The cast fails if another fragment type sits in fl_public_answer_submit.
        return (UPublicAnswerConsultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_public_answer_submit);
    }

    @Test
    public void publicQuestionIsRefusedWithoutTypeAndEndsUnpaidEachWay() throws Exception {
        PublicAnswerSubmitActivity activity = Robolectric.buildActivity(PublicAnswerSubmitActivity.class).setup().get();
        UPublicAnswerConsultFragment f = openQuestion(activity);
        // Submitting before a type is chosen must toast and open no pay dialog.
        activity.findViewById(R.id.btn_u_public_answer_consult).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // The type choice is fed straight into the fragment's callback, skipping the chooser UI.
        f.onChooseFieldData("1", "1", "婚姻家庭", null);
        ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).setText("离婚财产怎么分");
        activity.findViewById(R.id.btn_u_public_answer_consult).performClick();
        // Idling the main looper commits the dialog fragment transaction so the lookup by tag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("pay_dialog"));

        // An orderid-plus-paymsg payload is what lets the WX path post its event.
        data(DEPLOY, "{\"orderid\":\"9\",\"paymsg\":\"{}\"}");
        f.onPayByWXPayClick();
        waitFor(() -> !events.isEmpty());
        // Each form posts its own pay page value (this one 18, the consult form 4, the law-aid
        // form 25), so this assertion shows which flow posted.
        assertEquals("18", events.get(0).getPayPage());
        assertEquals(0, events.get(0).getPayStatus());
        f.onPayByAliPayClick();
        // The AliPay path is expected to toast a fixed text, not post an event.
        waitFor(() -> "支付宝支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        // With body the whole response is replaced, so the code 402 reaches the wallet path as a
        // failure and its msg becomes the toast.
        body(DEPLOY, "{\"code\":402,\"msg\":\"余额不足\"}");
        f.onPayByWalletPay();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After all three tries nothing was started and the description is kept, so a failed or
        // unfinished payment must leave the form as it was.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("离婚财产怎么分", ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).getText().toString());
    }

    @Test
    public void paidQuestionClearsTheFormAndOpensIt() throws Exception {
        // Registered before the activity is built; the bare string payload ends up as keyConsultId
        // in the started Intent.
        data(DEPLOY, "\"77\"");
        PublicAnswerSubmitActivity activity = Robolectric.buildActivity(PublicAnswerSubmitActivity.class).setup().get();
        UPublicAnswerConsultFragment f = openQuestion(activity);
        f.onChooseFieldData("1", "1", "婚姻家庭", null);
        ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).setText("离婚财产怎么分");
        // Wallet pay is called directly without pressing submit.
        f.onPayByWalletPay();
        // peekNextStartedActivity leaves the Intent queued, whereas getNextStartedActivity removes
        // it, so the assertion below can still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("77", shadowOf(activity).getNextStartedActivity().getStringExtra("keyConsultId"));
        // A paid question empties the description field.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).getText().toString());
    }

    @Test
    public void vipAndFeeScreensShowTheServersData() throws Exception {
        data("/Lawyer/User/vipCategory", "{\"list\":[{\"id\":\"1\",\"name\":\"月卡\",\"money\":\"30\"}]}");
        VipPrivilegeActivity vip = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        // One entry in the vipCategory list gives one ListView item.
        waitFor(() -> ((ListView) vip.findViewById(R.id.lv_vip_package)).getCount() == 1);
        data("/Lawyer/Order/front_money_new", "\"50\"");
        // The fee screen is opened with keyType 3 and a lawyer id; the payload 50 must appear as
        // ¥50.
        Intent intent = new Intent().putExtra("keyType", 3).putExtra("keyLawyerId", "5");
        ServiceFeeActivity fee = Robolectric.buildActivity(ServiceFeeActivity.class, intent).setup().get();
        waitFor(() -> "¥50".equals(((TextView) fee.findViewById(R.id.tv_fee_pay_money)).getText().toString()));
    }

    private UPublishConsultFragment openPublish(ConsultPublishActivity activity) {
        return (UPublishConsultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_consult_publish);
    }

    @Test
    public void consultIsRefusedWithoutFieldOrDescriptionAndEndsUnpaidEachWay() throws Exception {
        ConsultPublishActivity activity = Robolectric.buildActivity(ConsultPublishActivity.class).setup().get();
        UPublishConsultFragment f = openPublish(activity);
        // Validation order: the field is checked first, then the description, each with its own
        // toast.
        activity.findViewById(R.id.tv_nav_bar_edit).performClick();
        assertEquals("请选择问题领域", ShadowToast.getTextOfLatestToast());
        f.onChooseFieldData("1", "3", "劳动纠纷", null);
        activity.findViewById(R.id.tv_nav_bar_edit).performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_u_p_consult_describe)).setText("拖欠工资");
        GridView grid = activity.findViewById(R.id.gv_u_p_consult_money);
        // Picking the grid item at position 1 is what makes this submit open the pay dialog; the
        // test below skips it, and no dialog appears.
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_nav_bar_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("pay_dialog"));

        data(CREATE, "{\"orderid\":\"9\",\"paymsg\":\"{}\"}");
        f.onPayByWXPayClick();
        waitFor(() -> !events.isEmpty());
        assertEquals("4", events.get(0).getPayPage());
        assertEquals(0, events.get(0).getPayStatus());
        f.onPayByAliPayClick();
        waitFor(() -> "支付宝支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        body(CREATE, "{\"code\":402,\"msg\":\"余额不足\"}");
        f.onPayByWalletPay();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed payment leaves the publish screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void consultWithNothingToPayGoesByWalletAndOpensTheOrders() throws Exception {
        // orderid without paymsg, used by the wallet call that follows a submit with no amount
        // chosen.
        data(CREATE, "{\"orderid\":\"9\"}");
        ConsultPublishActivity activity = Robolectric.buildActivity(ConsultPublishActivity.class).setup().get();
        UPublishConsultFragment f = openPublish(activity);
        f.onChooseFieldData("1", "3", "劳动纠纷", null);
        ((EditText) activity.findViewById(R.id.et_u_p_consult_describe)).setText("拖欠工资");
        activity.findViewById(R.id.tv_nav_bar_edit).performClick();
        // With no amount chosen, submit goes straight to the wallet call instead of the dialog.
        assertNull(f.getChildFragmentManager().findFragmentByTag("pay_dialog"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserConsultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_u_p_consult_describe)).getText().toString());
        // The success path both starts the orders screen and finishes the publish screen after
        // clearing the description.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ordersShowEachListAndAPublicRowOpensItsQuestion() throws Exception {
        // Each tab fetches its own endpoint: the default tab my_order_list, the tel tab
        // getOrderList and the public tab the question list.
        data("/Lawyer/Order/my_order_list", "{\"list\":[{\"nickname\":\"张三\",\"content\":\"拖欠工资\",\"status\":\"1\"}]}");
        data("/Lawyer/Call/getOrderList", "[{\"itemType\":2,\"name\":\"李律师\"},{\"itemType\":1}]");
        body(PUBLIC_LIST, questions(1));
        UserConsultActivity activity = Robolectric.buildActivity(UserConsultActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_user_consult);
        waitFor(() -> rows(list) == 1);
        activity.findViewById(R.id.tv_user_consult_tab_tel).performClick();
        // The tel tab reuses the same RecyclerView, now holding the two getOrderList items with
        // different itemType values.
        waitFor(() -> rows(list) == 2);
        activity.findViewById(R.id.tv_user_consult_tab_public).performClick();
        // The public tab shows its own fragment and list; idling commits it before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = activity.findViewById(R.id.rcv_user_public_answer_order);
        waitFor(() -> rows(questions) == 1);
        // Explicit measure and layout make the RecyclerView bind its rows, so a view holder exists
        // for position 0.
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 800);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicAnswerInfoActivity.class.getName(), next.getComponent().getClassName());
        // The row's questionId q0 from questions(1) is passed on as keyConsultId.
        assertEquals("q0", next.getStringExtra("keyConsultId"));
    }

    @Test
    public void atRowChatsWithItsLawyerAndPhoneRowOpensItsDetail() throws Exception {
        // The same lawyer id 31 appears in both the at-tab row and the tel-tab row, so both the
        // chat URI and the detail Intent can be checked against it.
        data("/Lawyer/Order/my_order_list", "{\"list\":[{\"laywerid\":\"31\",\"laywername\":\"王律师\",\"status\":\"2\"}]}");
        data("/Lawyer/Call/getOrderList", "[{\"itemType\":2,\"orderid\":\"o5\",\"laywerid\":\"31\",\"name\":\"王律师\"}]");
        data("/Lawyer/Call/getOrderDetailed", "{\"name\":\"王律师\",\"callstatus\":\"已完成\"}");
        UserConsultActivity activity = Robolectric.buildActivity(UserConsultActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_user_consult);
        activity.findViewById(R.id.tv_user_consult_tab_at).performClick();
        waitFor(() -> rows(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_u_at_order_chat).performClick();
        // Chat is opened through an Intent carrying a data URI rather than a component, with the
        // row's lawyer id as targetId.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("targetId=31"));

        activity.findViewById(R.id.tv_user_consult_tab_tel).performClick();
        // The adapter type is checked too, because the at-tab list already holds one row and a row
        // count alone would pass before the tel list has loaded.
        waitFor(() -> rows(list) == 1 && list.getAdapter() instanceof UserTelOrderAdapter);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The row's orderid and laywerid are passed as keyOrderId and keyLawyerId; the same Intent
        // then builds the detail screen, which shows callstatus from getOrderDetailed.
        assertEquals("o5", next.getStringExtra("keyOrderId"));
        assertEquals("31", next.getStringExtra("keyLawyerId"));
        TelOrderDetailActivity detail = Robolectric.buildActivity(TelOrderDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_tel_order_detail_status);
        waitFor(() -> "已完成".equals(status.getText().toString()));
    }

    @Test
    public void publicOrdersLoadMoreAsksTheNextPage() throws Exception {
        // A full page of 10 questions; every page request gets the same body.
        body(PUBLIC_LIST, questions(10));
        UserConsultActivity activity = Robolectric.buildActivity(UserConsultActivity.class).setup().get();
        activity.findViewById(R.id.tv_user_consult_tab_public).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = activity.findViewById(R.id.rcv_user_public_answer_order);
        waitFor(() -> rows(questions) == 10);
        // Loading the first page must not have sent page=2 yet.
        assertFalse(sent("page=2"));
        ((UPublicAnswerOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_user_consult_public)).onLoadMoreRequested();
        waitFor(() -> rows(questions) == 20);
        assertTrue(sent("page=2"));
    }

    @Test
    public void questionShowsItsAnswersOrTheEmptyTextAndTelWithoutLineOpensOnlineLawyers() throws Exception {
        // Question 31 gets a full body with one answer, while question 32 gets a data payload with
        // no answers key, for the empty case.
        body("/v1.0/order/welfareQuestion/detail/31", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"nickname\":\"小王\",\"question\":\"拖欠工资\","
                + "\"answers\":[{\"lawyerId\":\"8\",\"nickname\":\"李律师\",\"answer\":\"可以仲裁\"}]}}");
        data("/v1.0/order/welfareQuestion/detail/32", "{\"nickname\":\"小赵\",\"question\":\"邻里纠纷\"}");
        // A failing code from userChatOrder is what sends the tel-consult button to the online
        // lawyers screen.
        body("/Lawyer/Call/userChatOrder", "{\"code\":101,\"msg\":\"暂无可用通话\"}");
        PublicAnswerInfoActivity activity = Robolectric.buildActivity(PublicAnswerInfoActivity.class,
                new Intent().putExtra("keyConsultId", "31")).setup().get();
        RecyclerView answers = activity.findViewById(R.id.rcv_public_answer_info);
        waitFor(() -> rows(answers) == 1);
        assertEquals("拖欠工资", ((TextView) activity.findViewById(R.id.tv_public_answer_info_content)).getText().toString());
        answers.measure(0, 0);
        // A 1600-high layout fits more rows; position 1 is fetched although the data holds one
        // answer, because BaseQuickAdapter counts header views in adapter positions but not in
        // getData.
        answers.layout(0, 0, 480, 1600);
        answers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_public_answer_info_tel_consult).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TelOnlineLawyerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PublicAnswerInfoActivity none = Robolectric.buildActivity(PublicAnswerInfoActivity.class,
                new Intent().putExtra("keyConsultId", "32")).setup().get();
        waitFor(() -> "邻里纠纷".equals(((TextView) none.findViewById(R.id.tv_public_answer_info_content)).getText().toString()));
        RecyclerView empty = none.findViewById(R.id.rcv_public_answer_info);
        empty.measure(0, 0);
        empty.layout(0, 0, 480, 1600);
        // With no answers the data is empty and the empty view shows its text instead.
        assertEquals("等待律师解答", ((TextView) none.findViewById(R.id.tv_empty_text)).getText().toString());
        assertEquals(0, rows(empty));
    }

    @Test
    public void lawAidIsRefusedWithoutFieldAndEndsUnpaid() throws Exception {
        // The fee payload 200 must appear as ¥200 on the deposit line.
        data("/Lawyer/Order/getServiceFee", "200");
        ULawAidPublishActivity activity = Robolectric.buildActivity(ULawAidPublishActivity.class,
                new Intent().putExtra("keyType", 2)).setup().get();
        waitFor(() -> "¥200".equals(((TextView) activity.findViewById(R.id.tv_law_aid_publish_deposit)).getText().toString()));
        activity.findViewById(R.id.btn_law_aid_publish).performClick();
        assertEquals("请选择问题领域", ShadowToast.getTextOfLatestToast());
        // This screen is itself the field callback and the pay handler, so its pay dialog sits in
        // the activity's fragment manager, not in a child one.
        activity.onChooseFieldData("1", "3", "劳动纠纷", null);
        ((EditText) activity.findViewById(R.id.et_law_aid_publish_detail)).setText("代写起诉状");
        ((EditText) activity.findViewById(R.id.et_law_aid_publish_money)).setText("300");
        activity.findViewById(R.id.btn_law_aid_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("pay_dialog"));
        data(SUE, "{\"orderid\":\"9\",\"paymsg\":\"{}\"}");
        activity.onPayByWXPayClick();
        waitFor(() -> !events.isEmpty());
        // The law-aid flow posts 25 as its pay page.
        assertEquals("25", events.get(0).getPayPage());
        body(SUE, "{\"code\":402,\"msg\":\"余额不足\"}");
        activity.onPayByWalletPay();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the paid question, a failed law-aid payment keeps the screen open.
        assertFalse(activity.isFinishing());
    }
}
