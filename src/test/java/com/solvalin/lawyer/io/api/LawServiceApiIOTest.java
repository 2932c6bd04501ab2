package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.lawyer.ques.LawAidQuesJson;
import com.solvalin.lawyer.entity.user.consult.UrgentMoneyJson;

import org.junit.Test;

public class LawServiceApiIOTest extends ApiTest {
    private final LawServiceApiIO api = LawServiceApiIO.getInstance();

    @Test
    public void publishesServiceOrders() throws Exception {
        answer(PAY, "/Lawyer/Order/sue_order", "/Lawyer/User/myService", "/Lawyer/Laywer/legalAidDetail");
        assertNotNull(call(c -> api.doServiceWalletPay("1", "5", "b", "f", "d", null, c)));
        assertNotNull(call(c -> api.doServiceWXPay("1", "5", "b", "f", "d", null, c)));
        assertNotNull(call(c -> api.doEmergencyAlipay("1", "5", "t", "138", null, c)));
        assertNotNull(call(c -> api.getLawAidOrderDetail("9", c)));
    }

    @Test
    public void takesLawAidAndReadsLookups() throws Exception {
        answer("null", "/Lawyer/Laywer/legalAid");
        answer("{\"num\":\"30\"}", "/Lawyer/Laywer/acceptLegalAid", "/Lawyer/Order/getServiceFee", "/Lawyer/Laywer/suelist",
                "/Lawyer/Order/getUrgent", "/v1.0/config/get", "/v1.0/order/litigation/save/detail");
        assertTrue(this.<LawAidQuesJson>call(c -> api.getLawAidQuesList(1, c)).getData().isEmpty());
        assertNotNull(call(c -> api.doTakeLawAidOrder("9", c)));
        assertNotNull(call(c -> api.getLawAidServiceDeposit("1", c)));
        assertNotNull(call(c -> api.getCaseType(c)));
        assertEquals("30", this.<UrgentMoneyJson>call(c -> api.getUrgentMoney(c)).getData().getNum());
        assertNotNull(call(c -> api.getLitigationLnkPrice(c)));
        assertNotNull(call(c -> api.getLitigationLnkTempInfo(c)));
    }
}
