package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.login.LoginJson;

import org.junit.Test;

public class LoginApiIOTest extends ApiTest {
    private final LoginApiIO api = LoginApiIO.getInstance();

    @Test
    public void logsInByAccountAndByCode() throws Exception {
        answer("{\"uid\":\"7\"}", "/Lawyer/Login/login", "/v1.0/login/verify/code/check");
        answer("null", "/v1.0/login/verify/code");
        LoginJson byAccount = call(c -> api.doLoginByAccount("u", "p", "r", c));
        assertNotNull(byAccount.getData());
        LoginJson checked = call(c -> api.checkVerificationCode("138", "1234", "f", "r", c));
        assertNotNull(checked.getData());
        // the SMS-code login takes an answer without data as success
        LoginJson byCode = call(c -> api.doLoginByVerificationCode("138", "f", "1", "1234", "r", c));
        assertNull(byCode.getData());
    }

    @Test
    public void wrongPasswordReachesOnErrorAndNoDataIs255() throws Exception {
        body("/Lawyer/Login/login", "{\"code\":101,\"msg\":\"wrong\"}");
        assertEquals(101, code(c -> api.doLoginByAccount("u", "p", "r", c)));
        answer("null", "/v1.0/login/verify/code/check");
        assertEquals(255, code(c -> api.checkVerificationCode("138", "1234", "f", "r", c)));
    }

    @Test
    public void resetsPasswordLogsOutAndCancels() throws Exception {
        answer("\"ok\"", "/Lawyer/Index/getback_password", "/Lawyer/Login/loginout", "/v1.0/user/account/logoff/apply");
        assertEquals("ok", this.<StringJson>call(c -> api.doForgotPassword("138", "p", "1234", c)).getData());
        assertNotNull(call(c -> api.doLogout(c)));
        assertNotNull(call(c -> api.doCancelAccount(c)));
    }
}
