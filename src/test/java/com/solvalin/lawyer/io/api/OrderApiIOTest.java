package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.consult.ConsultOrderJson;
import com.solvalin.lawyer.entity.user.consult.ConsultReplyJson;

import org.junit.Test;

public class OrderApiIOTest extends ApiTest {
    private final OrderApiIO api = OrderApiIO.getInstance();

    @Test
    public void readsOrdersAnswersAndAdopts() throws Exception {
        answer("{}", "/Lawyer/Order/order_info", "/Lawyer/Order/order_simple_info", "/Lawyer/Order/answer_info", "/Lawyer/Order/accept_order_answer", "/Lawyer/Order/my_order_list");
        assertTrue(this.<ConsultReplyJson>call(c -> api.getOrderDetail("9", 1, c)).getData().getAnscntlist().isEmpty());
        assertNotNull(call(c -> api.getQuesDetail("9", c)));
        assertNotNull(call(c -> api.getOrderAnswerDetail("3", c)));
        assertNotNull(call(c -> api.doAdoptedRely("3", c)));
        assertTrue(this.<ConsultOrderJson>call(c -> api.getConsultOrderList("1", "7", 1, c)).getData().getList().isEmpty());
    }

    @Test
    public void takesAtOrdersAndAddsQuestions() throws Exception {
        answer("{}", "/lawyer/order/atOrderDetail", "/Lawyer/Order/accept_viporder", "/Lawyer/Order/answer_supplement");
        assertNotNull(call(c -> api.getAtOrderDetail("9", c)));
        assertNotNull(call(c -> api.doTakeAtOrder("9", "1", c)));
        assertNotNull(call(c -> api.addConsultOrderQues("9", "more", c)));
    }

    @Test
    public void paysRewardsTempOrdersConsultsAndServiceFees() throws Exception {
        answer(PAY, "/Lawyer/Order/add_order_money", "/Lawyer/Pay/createPayTempOrder", "/Lawyer/Order/createOrder", "/Lawyer/Order/laywer_service");
        assertNotNull(call(c -> api.addOrderMoneyWalletPay("9", "5", c)));
        assertNotNull(call(c -> api.addOrderMoneyWXPay("9", "5", c)));
        assertNotNull(call(c -> api.addOrderMoneyAliPay("9", "5", c)));
        assertNotNull(call(c -> api.createAlipayOrder("5", "r", c)));
        assertEquals("9", this.<WeiXinPayJson>call(c -> api.createWXPayOrder("5", "r", c)).getData().getOrderid());
        assertNotNull(call(c -> api.publishOrderByWallet("1", "1", null, "q", "f", null, null, "0", 1.0, 2.0, c)));
        assertNotNull(call(c -> api.publishOrderByWX("1", "1", null, "q", "f", "0", null, "0", 1.0, 2.0, c)));
        assertNotNull(call(c -> api.publishOrderByAlipay("1", "1", null, "q", "f", "0", null, "0", 1.0, 2.0, c)));
        assertNotNull(call(c -> api.doServiceFeeWalletPay("7", "3", "1", c)));
        assertNotNull(call(c -> api.doServiceFeeWXPay("7", "3", "1", c)));
        assertNotNull(call(c -> api.doServiceFeeAlipay("7", "3", "1", c)));
    }
}
