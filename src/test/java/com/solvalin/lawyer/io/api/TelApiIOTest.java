/*
 * Checks TelApiIO's call-order creation by WX and Alipay, the VIP call, and cancelling and
 * finishing call orders.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TelApiIOTest extends ApiTest {
    private final TelApiIO api = TelApiIO.getInstance();

    @Test
    public void createsWxCallOrdersAndAlipayWithoutPaymsgIs255() throws Exception {
        answer(PAY, "/Lawyer/Call/creat");
        assertEquals(PAY, got(c -> api.createCallOrderByWX("7", "1", c)));
        // With creat answering an empty object, the Alipay order lacks paymsg and is expected to
        // fail with 255.
        answer("{}", "/Lawyer/Call/creat");
        assertEquals(255, code(c -> api.createCallOrderByAlipay("7", "1", c)));
    }

    @Test
    public void startsVipCallsCancelsAndFinishes() throws Exception {
        // The VIP call, cancel and finish paths share the body v.
        answer("\"v\"", "/Lawyer/call/freeCall", "/Lawyer/Call/cancel", "/Lawyer/Call/orderFinish");
        assertEquals("v", got(c -> api.doVipCallUp(c)));
        call(c -> api.doCallCancel("9", c));
        call(c -> api.doFinishCallTelOrder("9", c));
    }
}
