/*
 * Tests OrderApiIO's order detail, question and at-order reads, taking at-orders, adding
 * questions, and the reward, temp-order and service-fee payments.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.user.consult.ConsultReplyJson;

import org.junit.Test;

public class OrderApiIOTest extends ApiTest {
    private final OrderApiIO api = OrderApiIO.getInstance();

    @Test
    public void readsOrdersAndTakesAtOrders() throws Exception {
        String answers = "{\"anscntlist\":[\"a\"]}";
        // order_info gets an empty object, so getOrderDetail must yield an empty anscntlist, while
        // four other paths share one answers body.
        answer("{}", "/Lawyer/Order/order_info");
        answer(answers, "/Lawyer/Order/order_simple_info", "/lawyer/order/atOrderDetail", "/Lawyer/Order/accept_viporder", "/Lawyer/Order/answer_supplement");
        assertTrue(this.<ConsultReplyJson>call(c -> api.getOrderDetail("9", 1, c)).getData().getAnscntlist().isEmpty());
        assertEquals(answers, got(c -> api.getQuesDetail("9", c)));
        // The at-order detail path is registered in lower case.
        assertEquals(answers, got(c -> api.getAtOrderDetail("9", c)));
        call(c -> api.doTakeAtOrder("9", "1", c));
        call(c -> api.addConsultOrderQues("9", "more", c));
    }

    @Test
    public void paysRewardsTempOrdersAndServiceFees() throws Exception {
        // Three paths with one PAY body answer all seven payment calls.
        answer(PAY, "/Lawyer/Order/add_order_money", "/Lawyer/Pay/createPayTempOrder", "/Lawyer/Order/laywer_service");
        assertEquals(PAY, got(c -> api.addOrderMoneyWXPay("9", "5", c)));
        assertEquals(PAY, got(c -> api.addOrderMoneyAliPay("9", "5", c)));
        assertEquals(PAY, got(c -> api.createAlipayOrder("5", "r", c)));
        assertEquals(PAY, got(c -> api.createWXPayOrder("5", "r", c)));
        // The wallet service-fee call only has to complete; its WX and Alipay siblings must return
        // PAY.
        call(c -> api.doServiceFeeWalletPay("7", "3", "1", c));
        assertEquals(PAY, got(c -> api.doServiceFeeWXPay("7", "3", "1", c)));
        assertEquals(PAY, got(c -> api.doServiceFeeAlipay("7", "3", "1", c)));
    }
}
