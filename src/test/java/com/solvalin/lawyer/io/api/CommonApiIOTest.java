package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.common.ConsultCaseNoticeJson;
import com.solvalin.lawyer.entity.common.ConsultOrderNoticeJson;
import com.solvalin.lawyer.entity.common.RongTokenJson;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.common.StringListJson;
import com.solvalin.lawyer.entity.common.UploadImageJson;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.common.message.SysMsgJson;
import com.solvalin.lawyer.entity.login.SendCodeV1Json;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerConfigJson;

import org.junit.Test;

import java.io.File;

public class CommonApiIOTest extends ApiTest {
    private final CommonApiIO api = CommonApiIO.getInstance();

    @Test
    public void sendsSmsCodes() throws Exception {
        answer("{\"checkFactor\":\"f\"}", "/v1.0/login/verify/code/138");
        answer("\"sent\"", "/Lawyer/Index/sendMobileMsg2");
        assertEquals("f", this.<SendCodeV1Json>call(c -> api.getVerifyCode("138", c)).getData().getCheckFactor());
        assertEquals("sent", this.<StringJson>call(c -> api.sendSmsCode("138", "1", c)).getData());
        answer("{}", "/v1.0/login/verify/code/139");
        assertEquals(255, code(c -> api.getVerifyCode("139", c)));
    }

    @Test
    public void readsVersionTokenAndServiceInfo() throws Exception {
        answer("{\"token\":\"t\"}", "/v1.0/config/app/version", "/Lawyer/Rongcloud/getToken", "/Lawyer/Index/contactinfo");
        assertNotNull(call(c -> api.checkAppUpdate(c)));
        assertEquals("t", this.<RongTokenJson>call(c -> api.getRongToken(c)).getData().getToken());
        assertNotNull(call(c -> api.getCustomerServiceInfo(c)));
    }

    @Test
    public void homeTickersTakeNoDataAsEmptyList() throws Exception {
        answer("null", "/Lawyer/Order/carousel");
        answer("[{\"userNickname\":\"u\",\"lawyerNickname\":\"l\"}]", "/v1.0/order/recent/order/carousel");
        assertTrue(this.<ConsultCaseNoticeJson>call(c -> api.getUserConsultCaseList(c)).getData().isEmpty());
        ConsultOrderNoticeJson notices = call(c -> api.getUserConsultOrderNoticeList(c));
        assertEquals("l", notices.getData().get(0).getLawyerNickname());
    }

    @Test
    public void sendsFeedbackAndComplaint() throws Exception {
        answer("\"ok\"", "/Lawyer/Index/feedback", "/Lawyer/Index/complain");
        assertNotNull(call(c -> api.doFeedback("text", c)));
        assertNotNull(call(c -> api.doComplain("2", "1", "3", c)));
    }

    @Test
    public void readsCaseTypesPricesAndMessages() throws Exception {
        answer("[{\"data\":[{\"name\":\"n\",\"code\":\"c\"}]}]", "/v1.0/data/case/type/get");
        answer("[\"10\",\"20\"]", "/Lawyer/Order/front_money");
        answer("{}", "/Lawyer/Order/front_money_new", "/v1.0/lawyer/service/money", "/Lawyer/Index/system_message");
        answer("[{\"code\":\"dgs\",\"value\":\"5\"}]", "/v1.0/config/get/group");
        assertEquals("c", this.<ReclassifyJson>call(c -> api.getReclassifyList(c)).getData().get(0).getData().get(0).getCode());
        assertEquals("20", this.<StringListJson>call(c -> api.getMoneyByConsultType("1", "7", c)).getData().get(1));
        assertNotNull(call(c -> api.getServiceMoney("7", "1", c)));
        assertNotNull(call(c -> api.getServiceMoneyNewApi("7", "1", c)));
        assertEquals("5", this.<PublicAnswerConfigJson>call(c -> api.getPriceConfigInfo(c)).getData().get(0).getValue());
        assertTrue(this.<SysMsgJson>call(c -> api.getSystemMsg(1, c)).getData().getList().isEmpty());
    }

    @Test
    public void htmlUrlHasOneSlashBeforeType() {
        assertTrue(api.getHtml("9").contains("/Lawyer/Index/html_info/type/9/time/"));
    }

    @Test
    public void uploadsImages() throws Exception {
        File file = dir.newFile("a.jpg");
        answer("{\"list\":[\"u.jpg\"]}", "/Lawyer/Index/upload", "/v1.0/file/upload/image");
        answer("\"a.jpg\"", "/Lawyer/Index/change_headimg");
        assertEquals("a.jpg", this.<StringJson>call(c -> api.uploadAvatarImage(file, null, c)).getData());
        assertEquals("u.jpg", this.<UploadImageJson>call(c -> api.uploadImage(file, null, c)).getData().getList().get(0));
        assertNotNull(call(c -> api.uploadImageNewApi(file, null, c)));
        answer("{}", "/Lawyer/Index/upload");
        assertEquals(255, code(c -> api.uploadImage(file, null, c)));
    }
}
