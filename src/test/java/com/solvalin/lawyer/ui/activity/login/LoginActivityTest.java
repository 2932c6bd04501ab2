/*
 * Robolectric tests of the login screen's account-password path and SMS-code path, run against
 * payloads registered before each test. A successful login stores the returned token, role and
 * user id and opens the main screen for that role. clickAndWait clicks a button, waits for the
 * login screen to finish, and returns the intent it started. A missing password is refused with a
 * toast and no screen is started.
 */
package com.solvalin.lawyer.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;



public class LoginActivityTest extends ServerTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // The account login returns role 1 and the code login returns role 2, so the two success
        // tests end on different main screens.
        data("Lawyer/Login/login", "{\"token\":\"t1\",\"role\":\"1\",\"userid\":\"u1\"}");
        // The code request path ends with the phone number that the SMS test types.
        data("v1.0/login/verify/code/13800000000", "{\"checkFactor\":\"f1\"}");
        data("v1.0/login/verify/code", "{\"token\":\"t2\",\"role\":\"2\",\"userid\":\"u2\"}");
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Intent clickAndWait(int id) throws Exception {
        activity.findViewById(id).performClick();
        // Login completes asynchronously; waiting for the finish ensures the next-activity intent
        // is already recorded.
        waitFor(activity::isFinishing);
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
        // Any toast after asking for a code is taken as the code request having answered, before
        // the code is entered.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        type(R.id.et_login_code, "1234");
        Intent next = clickAndWait(R.id.btn_login_code);
        assertEquals(MainLawyerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", UserInfoSingleton.getInstance().getGlobalUserRole());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        type(R.id.et_login_account, "alice");
        activity.findViewById(R.id.btn_login_account).performClick();
        // The refusal is synchronous, so the checks run right after the click without waiting.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
