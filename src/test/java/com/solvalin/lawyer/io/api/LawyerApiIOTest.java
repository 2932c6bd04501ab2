package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.lawyer.info.LawyerCardJson;
import com.solvalin.lawyer.entity.lawyer.ques.NewQuesJson;
import com.solvalin.lawyer.entity.lawyer.ques.QuesJson;
import com.solvalin.lawyer.entity.lawyer.record.ChatRecordJson;

import org.junit.Test;

public class LawyerApiIOTest extends ApiTest {
    private final LawyerApiIO api = LawyerApiIO.getInstance();

    @Test
    public void certifiesAndReadsProfiles() throws Exception {
        answer("{\"uinfo\":{},\"lawyerInfo\":{}}", "/Lawyer/Laywer/authentification_tmp", "/Lawyer/Laywer/get_authentification_tmp",
                "/Lawyer/Laywer/getlaywer_levelid", "/Lawyer/Laywer/laywer_msg", "/v1.0/lawyer/page/info", "/v1.0/lawyer/auth/info");
        answer("{\"levelid\":\"1\"}", "/v1.0/lawyer/business/card");
        assertNotNull(call(c -> api.saveTemporaryAuthen("sex", "1", c)));
        assertNotNull(call(c -> api.getLawyerAuthInfo(c)));
        assertNotNull(call(c -> api.getGoldLawyerAuthInfo(c)));
        assertNotNull(call(c -> api.getLawyerAuthStatus(c)));
        assertNotNull(call(c -> api.getLawyerDetail("7", c)));
        assertNotNull(call(c -> api.getLawyerDetailNewApi("7", c)));
        assertNotNull(call(c -> api.getLawyerCardAuthDetail(c)));
        assertTrue(this.<LawyerCardJson>call(c -> api.getLawyerCardInfo("7", c)).getData().getLawyerCase().isEmpty());
        answer("{}", "/Lawyer/Laywer/laywer_msg");
        assertEquals(255, code(c -> api.getLawyerDetail("7", c)));
    }

    @Test
    public void listsAndAnswersQuestions() throws Exception {
        answer("{}", "/Lawyer/Laywer/lawyerOrderList", "/Lawyer/Order/laywer_order_list", "/Lawyer/Order/near_order_list",
                "/Lawyer/Order/answer_order", "/Lawyer/Order/order_answer_count");
        answer("null", "/Lawyer/Laywer/communication_record_list");
        assertTrue(this.<QuesJson>call(c -> api.getLawyerTakeOrderList("7", 1, c)).getData().getList().isEmpty());
        assertTrue(this.<NewQuesJson>call(c -> api.getNewQuesList(1, c)).getData().getOrderlist().isEmpty());
        assertTrue(this.<QuesJson>call(c -> api.getNearbyQuesList(1.0, 2.0, 1, c)).getData().getList().isEmpty());
        assertNotNull(call(c -> api.doAnswerQues("9", "a", c)));
        assertNotNull(call(c -> api.getConsultOrderReplyNum("9", c)));
        assertTrue(this.<ChatRecordJson>call(c -> api.getChatRecordList(1, c)).getData().isEmpty());
    }

    @Test
    public void switchesGrabChatAndOnlineStatus() throws Exception {
        answer("{\"payMonthService\":\"1\"}", "/Lawyer/Laywer/get_grab_answer", "/Lawyer/Laywer/set_grab_answer",
                "/v1.0/lawyer/text/chatSwitch/get", "/v1.0/lawyer/text/chatSwitch", "/v1.0/user/login/status/update");
        assertNotNull(call(c -> api.getGrabQuesStatus(c)));
        assertNotNull(call(c -> api.setGrabQuesStatus("1", "hi", c)));
        assertNotNull(call(c -> api.getChatConsultSwitchStatus("7", "1", c)));
        assertNotNull(call(c -> api.setChatConsultSwitch("7", "1", c)));
        assertNotNull(call(c -> api.setLawyerOnlineStatus("1", "d", c)));
    }
}
