/*
 * Tests LawyerApiIO's calls for certification and profiles, question lists and answers, and the
 * grab, chat and online switches. Paths are answered in groups sharing one body, so raw calls are
 * checked only for passing that body through, while typed calls are checked for the fields or
 * empty lists they parse.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.lawyer.ques.NewQuesJson;
import com.solvalin.lawyer.entity.lawyer.ques.QuesJson;

import org.junit.Test;

public class LawyerApiIOTest extends ApiTest {
    private final LawyerApiIO api = LawyerApiIO.getInstance();

    @Test
    public void certifiesAndReadsProfiles() throws Exception {
        String info = "{\"uinfo\":\"u\"}";
        // The five certification and profile paths all return the same uinfo object.
        answer(info, "/Lawyer/Laywer/authentification_tmp", "/Lawyer/Laywer/get_authentification_tmp",
                "/Lawyer/Laywer/getlaywer_levelid", "/Lawyer/Laywer/laywer_msg", "/v1.0/lawyer/auth/info");
        call(c -> api.saveTemporaryAuthen("sex", "1", c));
        assertEquals(info, got(c -> api.getLawyerAuthInfo(c)));
        assertEquals(info, got(c -> api.getGoldLawyerAuthInfo(c)));
        assertEquals(info, got(c -> api.getLawyerAuthStatus(c)));
        assertEquals(info, got(c -> api.getLawyerDetail("7", c)));
        assertEquals(info, got(c -> api.getLawyerCardAuthDetail(c)));
        // Swapping laywer_msg for an empty object makes getLawyerDetail fail with 255.
        answer("{}", "/Lawyer/Laywer/laywer_msg");
        assertEquals(255, code(c -> api.getLawyerDetail("7", c)));
    }

    @Test
    public void listsAndAnswersQuestions() throws Exception {
        // Empty objects for the three list paths are expected to parse into empty lists rather
        // than null.
        answer("{}", "/Lawyer/Laywer/lawyerOrderList", "/Lawyer/Order/laywer_order_list", "/Lawyer/Order/near_order_list",
                "/Lawyer/Order/answer_order");
        answer("\"3\"", "/Lawyer/Order/order_answer_count");
        // A null record list comes back as [] from getChatRecordList.
        answer("null", "/Lawyer/Laywer/communication_record_list");
        assertTrue(this.<QuesJson>call(c -> api.getLawyerTakeOrderList("7", 1, c)).getData().getList().isEmpty());
        assertTrue(this.<NewQuesJson>call(c -> api.getNewQuesList(1, c)).getData().getOrderlist().isEmpty());
        assertTrue(this.<QuesJson>call(c -> api.getNearbyQuesList(1.0, 2.0, 1, c)).getData().getList().isEmpty());
        call(c -> api.doAnswerQues("9", "a", c));
        assertEquals("3", got(c -> api.getConsultOrderReplyNum("9", c)));
        assertEquals("[]", got(c -> api.getChatRecordList(1, c)));
    }

    @Test
    public void switchesGrabChatAndOnlineStatus() throws Exception {
        // One body answers the read and write paths of the grab and chat switches as well as the
        // online status update.
        String on = "{\"payMonthService\":\"1\"}";
        answer(on, "/Lawyer/Laywer/get_grab_answer", "/Lawyer/Laywer/set_grab_answer",
                "/v1.0/lawyer/text/chatSwitch/get", "/v1.0/lawyer/text/chatSwitch", "/v1.0/user/login/status/update");
        assertEquals(on, got(c -> api.getGrabQuesStatus(c)));
        call(c -> api.setGrabQuesStatus("1", "hi", c));
        assertEquals(on, got(c -> api.getChatConsultSwitchStatus("7", "1", c)));
        call(c -> api.setChatConsultSwitch("7", "1", c));
        call(c -> api.setLawyerOnlineStatus("1", "d", c));
    }
}
