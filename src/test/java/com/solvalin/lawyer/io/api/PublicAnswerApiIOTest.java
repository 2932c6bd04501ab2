/*
 * Checks PublicAnswerApiIO reading the config group and the question detail by order id, and
 * refusing a WX order answer that lacks paymsg.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerConfigJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerInfoJson;

import org.junit.Test;

public class PublicAnswerApiIOTest extends ApiTest {
    private final PublicAnswerApiIO api = PublicAnswerApiIO.getInstance();

    @Test
    public void readsConfigAndTheDetailByOrderId() throws Exception {
        answer("[{\"code\":\"welfare_price\",\"value\":\"1\"}]", "/v1.0/config/get/group");
        // The order id 9 is the last path segment, so the detail call must build exactly that
        // path.
        answer("{\"question\":\"q\"}", "/v1.0/order/welfareQuestion/detail/orderId/9");
        assertEquals("1", this.<PublicAnswerConfigJson>call(c -> api.getConfigInfo(c)).getData().get(0).getValue());
        assertEquals("q", this.<PublicAnswerInfoJson>call(c -> api.getPublicAnswerQuesInfo("9", true, c)).getData().getQuestion());
    }

    @Test
    public void wxOrderWithoutPaymsgIs255() throws Exception {
        // An empty object lacks paymsg, and the WX order is expected to fail with 255.
        answer("{}", "/v1.0/order/formData/welfareQuestion/deploy");
        assertEquals(255, code(c -> api.createPublicAnswerOrderByWX("1", "q", c)));
    }
}
