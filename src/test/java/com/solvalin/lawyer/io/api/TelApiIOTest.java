package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.tel.CallTelDetailJson;
import com.solvalin.lawyer.entity.tel.CallTelOrderJson;
import com.solvalin.lawyer.entity.tel.CallTelRecordJson;

import org.junit.Test;

public class TelApiIOTest extends ApiTest {
    private final TelApiIO api = TelApiIO.getInstance();

    @Test
    public void listsLawyersForCalls() throws Exception {
        answer("{\"uinfo\":[{\"nickname\":\"n\",\"field\":[{\"value\":\"v\"}]}]}", "/Lawyer/Laywer/can_call_laywer_list");
        LawyerJson json = call(c -> api.getCallOnlineLawyerList(1, c));
        assertEquals("v", json.getData().getUinfo().get(0).getField().get(0).getValue());
    }

    @Test
    public void callStatusCode101ReachesOnError() throws Exception {
        body("/Lawyer/Call/userChatOrder", "{\"code\":101,\"msg\":\"暂无可用通话\"}");
        assertEquals(101, code(c -> api.getCallTelStatus("7", c)));
    }

    @Test
    public void readsPackagesAndCreatesCallOrders() throws Exception {
        answer("{\"list\":[]}", "/Lawyer/Call/callList");
        answer(PAY, "/Lawyer/Call/creat");
        assertNotNull(call(c -> api.getCallTelPackage("7", c)));
        assertNotNull(call(c -> api.createCallOrderByWallet("7", "1", c)));
        assertNotNull(call(c -> api.createCallOrderByWX("7", "1", c)));
        assertEquals("pm", this.<AliPayJson>call(c -> api.createCallOrderByAlipay("7", "1", c)).getData().getPaymsg());
        answer("{}", "/Lawyer/Call/creat");
        assertEquals(255, code(c -> api.createCallOrderByAlipay("7", "1", c)));
    }

    @Test
    public void startsVipCallsCancelsFinishesAndEvaluates() throws Exception {
        answer("{}", "/Lawyer/Call/start", "/Lawyer/call/freeCall", "/Lawyer/Call/cancel", "/Lawyer/Call/orderFinish", "/v1.0/order/chat/evaluate");
        assertNotNull(call(c -> api.doCallUp("9", c)));
        assertNotNull(call(c -> api.doVipCallUp(c)));
        assertNotNull(call(c -> api.doCallCancel("9", c)));
        assertNotNull(call(c -> api.doFinishCallTelOrder("9", c)));
        assertNotNull(call(c -> api.doCallTelOrderEvaluate("9", "good", 4f, "[]", c)));
    }

    @Test
    public void readsCallOrdersDetailAndRecords() throws Exception {
        answer("null", "/Lawyer/Call/getOrderList");
        answer("{\"stars\":\"4\",\"name\":\"n\"}", "/Lawyer/Call/getOrderDetailed");
        answer("[{\"duration\":\"60\"}]", "/Lawyer/Call/getOrderDetailedList");
        assertTrue(this.<CallTelOrderJson>call(c -> api.getCallTelOrderList(1, c)).getData().isEmpty());
        assertEquals("4", this.<CallTelDetailJson>call(c -> api.getCallTelOrderDetail("9", c)).getData().getStars());
        assertEquals("60", this.<CallTelRecordJson>call(c -> api.getCallTelRecordList("9", 1, c)).getData().get(0).getDuration());
    }
}
