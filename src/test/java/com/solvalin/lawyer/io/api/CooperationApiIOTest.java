package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.adapter.lawyer.cooperation.AskQuesReplyJson;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.lawyer.info.CooperationQuesJson;

import org.junit.Test;

public class CooperationApiIOTest extends ApiTest {
    private final CooperationApiIO api = CooperationApiIO.getInstance();

    @Test
    public void publishesAndBrowsesCooperation() throws Exception {
        answer("\"9\"", "/Lawyer/Laywer/submitLawyerCooperationOrder", "/Lawyer/Laywer/lawyerCooperationDetail");
        answer("null", "/Lawyer/Laywer/lawyerCooperationList");
        assertEquals("9", this.<StringJson>call(c -> api.doCooperaionPublish("1", "1", "a", null, "d", "p", "c", "a", "1", "2", "5", null, "7", c)).getData());
        assertTrue(this.<CooperationQuesJson>call(c -> api.getCooperationQuesList("1", 1, c)).getData().isEmpty());
        assertNotNull(call(c -> api.getCooperationDetail("9", c)));
    }

    @Test
    public void respondsAndPays() throws Exception {
        answer(PAY, "/Lawyer/Laywer/lawyerCooperationAcceptOrder", "/Lawyer/Laywer/lawyerCooperationpay", "/Lawyer/laywer/lawyerCooperationConfirmCompleted");
        assertNotNull(call(c -> api.doCooperationOfferPrice("9", "5", c)));
        assertNotNull(call(c -> api.doCooperationEnlistWXPay("3", c)));
        assertNotNull(call(c -> api.doCooperationEnlistAliPay("3", c)));
        assertNotNull(call(c -> api.doCooperationDone("9", "3", c)));
    }

    @Test
    public void asksPeersAndAdoptsAnswers() throws Exception {
        answer(PAY, "/lawyer/laywer/lawyerCooperationConsultIssue", "/lawyer/laywer/submitReply", "/lawyer/laywer/chooseReply");
        answer("null", "/lawyer/laywer/consultIssueReplyList");
        assertNotNull(call(c -> api.publishAskQuesAliPay("5", "1", "d", "p", "c", "a", null, null, c)));
        assertNotNull(call(c -> api.doAnswerAskQues("9", "a", c)));
        assertTrue(this.<AskQuesReplyJson>call(c -> api.getAskQuesAnswerList("9", 1, c)).getData().isEmpty());
        assertNotNull(call(c -> api.doAdoptAskQuesAnswer("9", "3", c)));
    }
}
