package com.solvalin.lawyer.ui.consult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.ui.activity.user.consult.fee.ServiceFeeActivity;
import com.solvalin.lawyer.ui.activity.user.consult.publicanswer.PublicAnswerSubmitActivity;
import com.solvalin.lawyer.ui.activity.user.vip.VipPrivilegeActivity;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublicAnswerConsultFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The consult screens against the server's stand-in, whose answers are written here. */
@RunWith(RobolectricTestRunner.class)
public class ConsultPayTest {
    private static final String DEPLOY = "/v1.0/order/formData/welfareQuestion/deploy";
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private StubServer server;
    private final List<PayWXEventBus> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, dir.getRoot());
        System.setProperty("lawyer.api.host", "http://127.0.0.1:" + server.getPort());
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onPayWX(PayWXEventBus event) {
        events.add(event);
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(dir.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes("UTF-8"));
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private UPublicAnswerConsultFragment openQuestion(PublicAnswerSubmitActivity activity) {
        return (UPublicAnswerConsultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_public_answer_submit);
    }

    @Test
    public void publicQuestionIsRefusedWithoutTypeAndEndsUnpaidEachWay() throws Exception {
        PublicAnswerSubmitActivity activity = Robolectric.buildActivity(PublicAnswerSubmitActivity.class).setup().get();
        UPublicAnswerConsultFragment f = openQuestion(activity);
        activity.findViewById(R.id.btn_u_public_answer_consult).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        f.onChooseFieldData("1", "1", "婚姻家庭", null);
        ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).setText("离婚财产怎么分");
        activity.findViewById(R.id.btn_u_public_answer_consult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("pay_dialog"));

        answer(DEPLOY, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"orderid\":\"9\",\"paymsg\":\"{}\"}}");
        f.onPayByWXPayClick();
        waitFor(() -> !events.isEmpty());
        assertEquals("18", events.get(0).getPayPage());
        assertEquals(0, events.get(0).getPayStatus());
        f.onPayByAliPayClick();
        waitFor(() -> "支付宝支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        answer(DEPLOY, "{\"code\":402,\"msg\":\"余额不足\"}");
        f.onPayByWalletPay();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("离婚财产怎么分", ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).getText().toString());
    }

    @Test
    public void paidQuestionClearsTheFormAndOpensIt() throws Exception {
        answer(DEPLOY, "{\"code\":200,\"msg\":\"ok\",\"data\":\"77\"}");
        PublicAnswerSubmitActivity activity = Robolectric.buildActivity(PublicAnswerSubmitActivity.class).setup().get();
        UPublicAnswerConsultFragment f = openQuestion(activity);
        f.onChooseFieldData("1", "1", "婚姻家庭", null);
        ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).setText("离婚财产怎么分");
        f.onPayByWalletPay();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("77", shadowOf(activity).getNextStartedActivity().getStringExtra("keyConsultId"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_public_answer_submit_describe)).getText().toString());
    }

    @Test
    public void vipAndFeeScreensShowTheServersData() throws Exception {
        answer("/Lawyer/User/vipCategory", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"月卡\",\"money\":\"30\"}]}}");
        VipPrivilegeActivity vip = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        waitFor(() -> ((ListView) vip.findViewById(R.id.lv_vip_package)).getCount() == 1);
        answer("/Lawyer/Order/front_money_new", "{\"code\":200,\"msg\":\"ok\",\"data\":\"50\"}");
        Intent intent = new Intent().putExtra("keyType", 3).putExtra("keyLawyerId", "5");
        ServiceFeeActivity fee = Robolectric.buildActivity(ServiceFeeActivity.class, intent).setup().get();
        waitFor(() -> "¥50".equals(((TextView) fee.findViewById(R.id.tv_fee_pay_money)).getText().toString()));
    }
}
