/*
 * Covers LawServiceApiIO: publishing service and emergency orders, law-aid detail, listing and
 * taking law-aid orders, and reading case types, the urgent fee and litigation prices.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import com.solvalin.lawyer.entity.user.consult.UrgentMoneyJson;

import org.junit.Test;

public class LawServiceApiIOTest extends ApiTest {
    private final LawServiceApiIO api = LawServiceApiIO.getInstance();

    @Test
    public void publishesServiceOrders() throws Exception {
        answer(PAY, "/Lawyer/Order/sue_order", "/Lawyer/Laywer/legalAidDetail");
        // Unlike the Alipay call, the wallet call is expected to yield only an orderid of 9, not
        // the whole PAY body.
        assertEquals("{\"orderid\":\"9\"}", got(c -> api.doServiceWalletPay("1", "5", "b", "f", "d", null, c)));
        assertEquals(PAY, got(c -> api.doEmergencyAlipay("1", "5", "t", "138", null, c)));
        assertEquals(PAY, got(c -> api.getLawAidOrderDetail("9", c)));
    }

    @Test
    public void takesLawAidAndReadsLookups() throws Exception {
        String num = "{\"num\":\"30\"}";
        answer("null", "/Lawyer/Laywer/legalAid");
        // One object holding num answers six paths, so the raw calls echo it and getUrgentMoney
        // parses 30 out of it.
        answer(num, "/Lawyer/Laywer/acceptLegalAid", "/Lawyer/Laywer/suelist", "/Lawyer/Order/getUrgent", "/v1.0/config/get",
                "/v1.0/order/litigation/save/detail");
        assertEquals("[]", got(c -> api.getLawAidQuesList(1, c)));
        call(c -> api.doTakeLawAidOrder("9", c));
        assertEquals(num, got(c -> api.getCaseType(c)));
        assertEquals("30", this.<UrgentMoneyJson>call(c -> api.getUrgentMoney(c)).getData().getNum());
        assertEquals(num, got(c -> api.getLitigationLnkPrice(c)));
        assertEquals(num, got(c -> api.getLitigationLnkTempInfo(c)));
    }
}
