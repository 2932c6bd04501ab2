/*
 * Groups tests for five small API singletons: comments and news comments, quick replies, red
 * packets, service charges with the fast-fee flow, and VAuth with its speed-up packages. Each test
 * takes its singleton locally, answers its paths with a few shared bodies, and checks that raw
 * calls pass a body through or that void calls complete.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmallApiIOTest extends ApiTest {

    @Test
    public void commentsOnLawyersAndNews() throws Exception {
        CommentApiIO api = CommentApiIO.getInstance();
        String news = "{\"list\":[\"n\"]}";
        answer(news, "/Lawyer/User/appraise", "/Lawyer/comment/commentList", "/Lawyer/comment/saveComment");
        // The 4f rating and the [] string are only passed along; the appraise call just has to
        // complete.
        call(c -> api.doEvaluateLawyer("7", "good", 4f, "[]", c));
        assertEquals(news, got(c -> api.getNewsComments("1", "0", c)));
        assertEquals(news, got(c -> api.doCommentsSubmit("1", "text", c)));
    }

    @Test
    public void keepsQuickReplies() throws Exception {
        QuickReplyApiIO api = QuickReplyApiIO.getInstance();
        // All four quick-reply paths answer null; the list call turns that into [] and the three
        // writes must still complete.
        answer("null", "/Lawyer/Laywer/quick_reply_list", "/Lawyer/Laywer/quick_reply_add", "/Lawyer/Laywer/quick_reply_modify", "/Lawyer/Laywer/quick_reply_del");
        assertEquals("[]", got(c -> api.getQuickReplyList(c)));
        call(c -> api.addQuickReply("hi", c));
        call(c -> api.doEditQuickReply("1", "hi", c));
        call(c -> api.doDeleteQuickReply("1", c));
    }

    @Test
    public void sendsAndOpensRedPackets() throws Exception {
        RedPacketApiIO api = RedPacketApiIO.getInstance();
        answer(PAY, "/Lawyer/Order/send_red_packets", "/Lawyer/Order/red_packets_info", "/Lawyer/Order/get_red_packets");
        // The three send variants, each with null as the third argument, all return the same PAY
        // body.
        assertEquals(PAY, got(c -> api.sendRPByWallet("7", "5", null, c)));
        assertEquals(PAY, got(c -> api.sendRPByWX("7", "5", null, c)));
        assertEquals(PAY, got(c -> api.sendRPByAlipay("7", "5", null, c)));
        assertEquals(PAY, got(c -> api.getRedPacketDetail("1", c)));
        call(c -> api.doOpenRedPacket("1", c));
    }

    @Test
    public void createsAndPaysServiceCharges() throws Exception {
        ServiceChargeApiIO api = ServiceChargeApiIO.getInstance();
        // Eight paths share PAY, including the three experience-order create paths ending in 0, 1
        // and 2 and the pay-status path.
        answer(PAY, "/Lawyer/Order/laywer_service_create", "/Lawyer/Order/service_order_info", "/Lawyer/Order/pay_service_order", "/v1.0/config/get",
                "/v1.0/order/formData/experience/order/create/0", "/v1.0/order/formData/experience/order/create/1",
                "/v1.0/order/formData/experience/order/create/2", "/v1.0/order/formData/experience/order/payStatus/get");
        // An empty string as the fourth argument must not stop the order call from returning PAY.
        assertEquals(PAY, got(c -> api.createServiceChargeOrder("7", "1", "5", "", "r", c)));
        assertEquals(PAY, got(c -> api.getServiceChargeOrderDetail("1", c)));
        assertEquals(PAY, got(c -> api.doServiceChargeWalletPay("1", c)));
        assertEquals(PAY, got(c -> api.doServiceChargeWXPay("1", c)));
        assertEquals(PAY, got(c -> api.doServiceChargeAliPay("1", c)));
        assertEquals(PAY, got(c -> api.getGoldServiceFastFee(c)));
        assertEquals(PAY, got(c -> api.doServiceFastFeeWalletPay("7", c)));
        assertEquals(PAY, got(c -> api.doServiceFastFeeWXPay("7", c)));
        assertEquals(PAY, got(c -> api.doServiceFastFeeAliPay("7", c)));
        assertEquals(PAY, got(c -> api.getIsBuyFastService("7", c)));
    }

    @Test
    public void readsAndPaysVAuth() throws Exception {
        VAuthApiIO api = VAuthApiIO.getInstance();
        // The level detail gets its own body, the two listing paths an empty array and the two
        // purchase paths PAY, with mixed path casing.
        answer("{\"speedUpSetting\":[\"s\"]}", "/lawyer/laywer/ownLevelDetail");
        answer("[]", "/lawyer/onlineAuth/getAuthType", "/Lawyer/laywer/pointDetail");
        answer(PAY, "/lawyer/onlineAuth/apply", "/Lawyer/onlineAuth/buySpeedUp");
        assertEquals("{\"speedUpSetting\":[\"s\"]}", got(c -> api.getLawyerVLevelInfo(c)));
        assertEquals("[]", got(c -> api.getLawyerVAuthPackage(c)));
        assertEquals("[]", got(c -> api.getLawyerVBillList(1, c)));
        assertEquals(PAY, got(c -> api.doVAuthPayByWallet("1", c)));
        assertEquals(PAY, got(c -> api.doVAuthPayByWXPay("1", c)));
        assertEquals(PAY, got(c -> api.doVAuthPayByAliPay("1", c)));
        assertEquals(PAY, got(c -> api.doVSpeedUpPkgPayByWXPay("1", c)));
        assertEquals(PAY, got(c -> api.doVSpeedUpPkgPayByAliPay("1", c)));
    }
}
