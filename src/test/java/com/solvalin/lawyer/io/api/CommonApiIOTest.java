/*
 * Exercises the CommonApiIO singleton against answers registered per request path: SMS codes,
 * version and contact info, feedback, home tickers, case types and prices, and image uploads. Each
 * test registers answers with answer, then drives one method through call, got or code and checks
 * the parsed object, the raw payload or the error code.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import com.solvalin.lawyer.entity.common.ConsultOrderNoticeJson;
import com.solvalin.lawyer.entity.common.StringListJson;
import com.solvalin.lawyer.entity.common.UploadImageJson;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.login.SendCodeV1Json;

import org.junit.Test;

import java.io.File;

public class CommonApiIOTest extends ApiTest {
    private final CommonApiIO api = CommonApiIO.getInstance();

    @Test
    public void sendsSmsCodes() throws Exception {
        // The phone number ends the verify-code path, so 138 and 139 get separate answers.
        answer("{\"checkFactor\":\"f\"}", "/v1.0/login/verify/code/138");
        answer("\"sent\"", "/Lawyer/Index/sendMobileMsg2");
        // call hands back the parsed SendCodeV1Json, whose check factor f comes straight from the
        // answered object.
        assertEquals("f", this.<SendCodeV1Json>call(c -> api.getVerifyCode("138", c)).getData().getCheckFactor());
        assertEquals("sent", got(c -> api.sendSmsCode("138", "1", c)));
        // An empty object for 139 carries no check factor, and getVerifyCode is expected to report
        // code 255 instead of data.
        answer("{}", "/v1.0/login/verify/code/139");
        assertEquals(255, code(c -> api.getVerifyCode("139", c)));
    }

    @Test
    public void readsVersionAndServiceInfoAndSendsFeedback() throws Exception {
        // One answer serves all three paths, so the version and contact calls both yield v.
        answer("\"v\"", "/v1.0/config/app/version", "/Lawyer/Index/contactinfo", "/Lawyer/Index/feedback");
        assertEquals("v", got(c -> api.checkAppUpdate(c)));
        assertEquals("v", got(c -> api.getCustomerServiceInfo(c)));
        // Feedback only has to complete; its result is not checked.
        call(c -> api.doFeedback("text", c));
    }

    @Test
    public void homeTickersTakeNoDataAsEmptyList() throws Exception {
        // A null payload here is expected to reach the callback as an empty list, which got
        // renders as [].
        answer("null", "/Lawyer/Order/carousel");
        answer("[{\"userNickname\":\"u\",\"lawyerNickname\":\"l\"}]", "/v1.0/order/recent/order/carousel");
        assertEquals("[]", got(c -> api.getUserConsultCaseList(c)));
        ConsultOrderNoticeJson notices = call(c -> api.getUserConsultOrderNoticeList(c));
        assertEquals("l", notices.getData().get(0).getLawyerNickname());
    }

    @Test
    public void readsCaseTypesAndPrices() throws Exception {
        answer("[{\"data\":[{\"name\":\"n\",\"code\":\"c\"}]}]", "/v1.0/data/case/type/get");
        answer("[\"10\",\"20\"]", "/Lawyer/Order/front_money");
        answer("\"30\"", "/v1.0/lawyer/service/money");
        // The trace runs group 0, then its item 0, to reach the code c.
        assertEquals("c", this.<ReclassifyJson>call(c -> api.getReclassifyList(c)).getData().get(0).getData().get(0).getCode());
        assertEquals("20", this.<StringListJson>call(c -> api.getMoneyByConsultType("1", "7", c)).getData().get(1));
        assertEquals("30", got(c -> api.getServiceMoneyNewApi("7", "1", c)));
    }

    @Test
    public void uploadsImages() throws Exception {
        File file = dir.newFile("a.jpg");
        // The old and new upload paths share one answer holding a one-item list.
        answer("{\"list\":[\"u.jpg\"]}", "/Lawyer/Index/upload", "/v1.0/file/upload/image");
        answer("\"a.jpg\"", "/Lawyer/Index/change_headimg");
        assertEquals("a.jpg", got(c -> api.uploadAvatarImage(file, null, c)));
        assertEquals("u.jpg", this.<UploadImageJson>call(c -> api.uploadImage(file, null, c)).getData().getList().get(0));
        assertEquals("{\"list\":[\"u.jpg\"]}", got(c -> api.uploadImageNewApi(file, null, c)));
        // Replacing the old upload answer with an object that has no list makes uploadImage fail
        // with 255.
        answer("{}", "/Lawyer/Index/upload");
        assertEquals(255, code(c -> api.uploadImage(file, null, c)));
    }
}
