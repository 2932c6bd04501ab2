package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerInfoJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;

import org.junit.Test;

public class PublicAnswerApiIOTest extends ApiTest {
    private final PublicAnswerApiIO api = PublicAnswerApiIO.getInstance();

    @Test
    public void readsConfigListAndDetail() throws Exception {
        answer("[{\"code\":\"welfare_price\",\"value\":\"1\"}]", "/v1.0/config/get/group");
        answer("null", "/v1.0/order/formData/welfareQuestion/list");
        answer("{\"question\":\"q\"}", "/v1.0/order/welfareQuestion/detail/5", "/v1.0/order/welfareQuestion/detail/orderId/9");
        assertNotNull(call(c -> api.getConfigInfo(c)));
        assertTrue(this.<PublicAnswerListJson>call(c -> api.getPublicAnswerQuesList(1, c)).getData().isEmpty());
        assertTrue(this.<PublicAnswerInfoJson>call(c -> api.getPublicAnswerQuesInfo("5", false, c)).getData().getAnswers().isEmpty());
        assertEquals("q", this.<PublicAnswerInfoJson>call(c -> api.getPublicAnswerQuesInfo("9", true, c)).getData().getQuestion());
    }

    @Test
    public void publishesByWalletWxAndAlipay() throws Exception {
        answer("\"9\"", "/v1.0/order/formData/welfareQuestion/deploy");
        assertEquals("9", this.<StringJson>call(c -> api.createPublicAnswerOrderByWallet("1", "q", c)).getData());
        answer("{}", "/v1.0/order/formData/welfareQuestion/deploy");
        assertEquals(255, code(c -> api.createPublicAnswerOrderByWX("1", "q", c)));
        answer(PAY, "/v1.0/order/formData/welfareQuestion/deploy");
        assertNotNull(call(c -> api.createPublicAnswerOrderByWX("1", "q", c)));
        assertNotNull(call(c -> api.createPublicAnswerOrderByAlipay("1", "q", c)));
    }
}
