package com.solvalin.lawyer.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;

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

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private LoginActivity activity;

    private void answer(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    @Before
    public void setUp() throws Exception {
        answer("Lawyer/Login/login", "{\"code\":200,\"data\":{\"token\":\"t1\",\"role\":\"1\",\"userid\":\"u1\"}}");
        answer("v1.0/login/verify/code/13800000000", "{\"code\":200,\"data\":{\"checkFactor\":\"f1\"}}");
        answer("v1.0/login/verify/code", "{\"code\":200,\"data\":{\"token\":\"t2\",\"role\":\"2\",\"userid\":\"u2\"}}");
        server = StubServer.start(0, data.getRoot());
        System.setProperty("lawyer.api.host", "http://127.0.0.1:" + server.getPort());
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lawyer.api.host");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Intent clickAndWait(int id) throws Exception {
        activity.findViewById(id).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountLoginKeepsUserAndOpensUserMain() throws Exception {
        type(R.id.et_login_account, "alice");
        type(R.id.et_login_password, "secret");
        Intent next = clickAndWait(R.id.btn_login_account);
        assertEquals(MainUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", UserInfoSingleton.getInstance().getGlobalUserToken());
        assertEquals("u1", UserInfoSingleton.getInstance().getGlobalUserId());
    }

    @Test
    public void smsCodeLoginOfLawyerOpensLawyerMain() throws Exception {
        type(R.id.et_login_phone, "13800000000");
        activity.findViewById(R.id.btn_login_get_code).performClick();
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        type(R.id.et_login_code, "1234");
        Intent next = clickAndWait(R.id.btn_login_code);
        assertEquals(MainLawyerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", UserInfoSingleton.getInstance().getGlobalUserRole());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        type(R.id.et_login_account, "alice");
        activity.findViewById(R.id.btn_login_account).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
