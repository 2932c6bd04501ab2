/*
 * Checks LoginApiIO's SMS-code check, account-login errors, password reset and account
 * cancellation.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginApiIOTest extends ApiTest {
    private final LoginApiIO api = LoginApiIO.getInstance();

    @Test
    public void checksTheSmsCodeAndNoDataIs255() throws Exception {
        answer("\"u7\"", "/v1.0/login/verify/code/check");
        assertEquals("u7", got(c -> api.checkVerificationCode("138", "1234", "f", "r", c)));
        // A null payload for the same code check is expected to surface as error code 255.
        answer("null", "/v1.0/login/verify/code/check");
        assertEquals(255, code(c -> api.checkVerificationCode("138", "1234", "f", "r", c)));
    }

    @Test
    public void wrongPasswordReachesOnError() throws Exception {
        // The whole response is given through body here, so the server's own code 101 is what the
        // error callback should receive.
        body("/Lawyer/Login/login", "{\"code\":101,\"msg\":\"wrong\"}");
        assertEquals(101, code(c -> api.doLoginByAccount("u", "p", "r", c)));
    }

    @Test
    public void resetsPasswordAndCancels() throws Exception {
        answer("\"ok\"", "/Lawyer/Index/getback_password", "/v1.0/user/account/logoff/apply");
        assertEquals("ok", got(c -> api.doForgotPassword("138", "p", "1234", c)));
        call(c -> api.doCancelAccount(c));
    }
}
