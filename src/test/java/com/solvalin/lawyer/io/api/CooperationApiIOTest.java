/*
 * Checks CooperationApiIO's peer-cooperation calls: listing, offering a price, paying through the
 * WX and Ali variants, and confirming completion, plus the ask-peer flow of publishing, answering,
 * listing and adopting replies.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CooperationApiIOTest extends ApiTest {
    private final CooperationApiIO api = CooperationApiIO.getInstance();

    @Test
    public void listsRespondsAndPays() throws Exception {
        // A null list payload is expected back as [] from getCooperationQuesList.
        answer("null", "/Lawyer/Laywer/lawyerCooperationList");
        answer(PAY, "/Lawyer/Laywer/lawyerCooperationAcceptOrder", "/Lawyer/Laywer/lawyerCooperationpay", "/Lawyer/laywer/lawyerCooperationConfirmCompleted");
        assertEquals("[]", got(c -> api.getCooperationQuesList("1", 1, c)));
        call(c -> api.doCooperationOfferPrice("9", "5", c));
        // Both pay variants are answered from the single lawyerCooperationpay path with the same
        // PAY body.
        assertEquals(PAY, got(c -> api.doCooperationEnlistWXPay("3", c)));
        assertEquals(PAY, got(c -> api.doCooperationEnlistAliPay("3", c)));
        call(c -> api.doCooperationDone("9", "3", c));
    }

    @Test
    public void asksPeersAndAdoptsAnswers() throws Exception {
        // The ask-peer paths are registered in lower case, unlike the cooperation paths above.
        answer(PAY, "/lawyer/laywer/lawyerCooperationConsultIssue", "/lawyer/laywer/submitReply", "/lawyer/laywer/chooseReply");
        answer("null", "/lawyer/laywer/consultIssueReplyList");
        assertEquals(PAY, got(c -> api.publishAskQuesAliPay("5", "1", "d", "p", "c", "a", null, null, c)));
        call(c -> api.doAnswerAskQues("9", "a", c));
        assertEquals("[]", got(c -> api.getAskQuesAnswerList("9", 1, c)));
        call(c -> api.doAdoptAskQuesAnswer("9", "3", c));
    }
}
