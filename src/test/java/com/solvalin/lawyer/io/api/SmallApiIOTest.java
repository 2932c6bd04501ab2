package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.common.comment.EvaluateLabelJson;
import com.solvalin.lawyer.entity.lawyer.comment.CommentJson;
import com.solvalin.lawyer.entity.lawyer.info.QuickReplyJson;

import org.junit.Test;

/** CommentApiIO, QuickReplyApiIO, RedPacketApiIO, ServiceChargeApiIO and VAuthApiIO. */
public class SmallApiIOTest extends ApiTest {

    @Test
    public void commentsOnLawyersAndNews() throws Exception {
        CommentApiIO api = CommentApiIO.getInstance();
        answer("{}", "/Lawyer/Laywer/lawyerComment", "/Lawyer/User/appraise", "/Lawyer/comment/commentList", "/Lawyer/comment/saveComment");
        answer("null", "/v1.0/evaluate/tabs/options");
        assertTrue(this.<CommentJson>call(c -> api.getLawyerCommentList("7", "1", 1, c)).getData().getList().isEmpty());
        assertNotNull(call(c -> api.doEvaluateLawyer("7", "good", 4f, "[]", c)));
        assertTrue(this.<EvaluateLabelJson>call(c -> api.getEvaluateLawyerLabel(c)).getData().isEmpty());
        assertNotNull(call(c -> api.getNewsComments("1", "0", c)));
        assertNotNull(call(c -> api.doCommentsSubmit("1", "text", c)));
    }

    @Test
    public void keepsQuickReplies() throws Exception {
        QuickReplyApiIO api = QuickReplyApiIO.getInstance();
        answer("null", "/Lawyer/Laywer/quick_reply_list", "/Lawyer/Laywer/quick_reply_add", "/Lawyer/Laywer/quick_reply_modify", "/Lawyer/Laywer/quick_reply_del");
        assertTrue(this.<QuickReplyJson>call(c -> api.getQuickReplyList(c)).getData().isEmpty());
        assertNotNull(call(c -> api.addQuickReply("hi", c)));
        assertNotNull(call(c -> api.doEditQuickReply("1", "hi", c)));
        assertNotNull(call(c -> api.doDeleteQuickReply("1", c)));
    }

    @Test
    public void sendsAndOpensRedPackets() throws Exception {
        RedPacketApiIO api = RedPacketApiIO.getInstance();
        answer(PAY, "/Lawyer/Order/send_red_packets", "/Lawyer/Order/red_packets_info", "/Lawyer/Order/get_red_packets");
        assertNotNull(call(c -> api.sendRPByWallet("7", "5", null, c)));
        assertNotNull(call(c -> api.sendRPByWX("7", "5", null, c)));
        assertNotNull(call(c -> api.sendRPByAlipay("7", "5", null, c)));
        assertNotNull(call(c -> api.getRedPacketDetail("1", c)));
        assertNotNull(call(c -> api.doOpenRedPacket("1", c)));
    }

    @Test
    public void createsAndPaysServiceCharges() throws Exception {
        ServiceChargeApiIO api = ServiceChargeApiIO.getInstance();
        answer(PAY, "/Lawyer/Order/laywer_service_create", "/Lawyer/Order/service_order_info", "/Lawyer/Order/pay_service_order", "/v1.0/config/get",
                "/v1.0/order/formData/experience/order/create/0", "/v1.0/order/formData/experience/order/create/1",
                "/v1.0/order/formData/experience/order/create/2", "/v1.0/order/formData/experience/order/payStatus/get");
        assertNotNull(call(c -> api.createServiceChargeOrder("7", "1", "5", "", "r", c)));
        assertNotNull(call(c -> api.getServiceChargeOrderDetail("1", c)));
        assertNotNull(call(c -> api.doServiceChargeWalletPay("1", c)));
        assertNotNull(call(c -> api.doServiceChargeWXPay("1", c)));
        assertNotNull(call(c -> api.doServiceChargeAliPay("1", c)));
        assertNotNull(call(c -> api.getGoldServiceFastFee(c)));
        assertNotNull(call(c -> api.doServiceFastFeeWalletPay("7", c)));
        assertNotNull(call(c -> api.doServiceFastFeeWXPay("7", c)));
        assertNotNull(call(c -> api.doServiceFastFeeAliPay("7", c)));
        assertNotNull(call(c -> api.getIsBuyFastService("7", c)));
    }

    @Test
    public void readsAndPaysVAuth() throws Exception {
        VAuthApiIO api = VAuthApiIO.getInstance();
        answer("{\"speedUpSetting\":[]}", "/lawyer/laywer/ownLevelDetail");
        answer("[]", "/lawyer/onlineAuth/getAuthType", "/Lawyer/laywer/pointDetail");
        answer(PAY, "/lawyer/onlineAuth/apply", "/Lawyer/onlineAuth/buySpeedUp");
        assertNotNull(call(c -> api.getLawyerVLevelInfo(c)));
        assertNotNull(call(c -> api.getLawyerVAuthPackage(c)));
        assertNotNull(call(c -> api.getLawyerVBillList(1, c)));
        assertNotNull(call(c -> api.doVAuthPayByWallet("1", c)));
        assertNotNull(call(c -> api.doVAuthPayByWXPay("1", c)));
        assertNotNull(call(c -> api.doVAuthPayByAliPay("1", c)));
        assertNotNull(call(c -> api.doVSpeedUpPkgPayByWXPay("1", c)));
        assertNotNull(call(c -> api.doVSpeedUpPkgPayByAliPay("1", c)));
    }
}
