package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerRankingJson;

import org.junit.Test;

public class UserApiIOTest extends ApiTest {
    private final UserApiIO api = UserApiIO.getInstance();

    @Test
    public void readsUserInfoConsumeSubscriptionAndCountdown() throws Exception {
        answer("{\"uinfo\":{}}", "/Lawyer/Index/uinfo", "/Lawyer/User/getuserinfo", "/Lawyer/Laywer/getUserConsume", "/Lawyer/Order/is_pay_month", "/lawyer/user/timeToChat");
        assertNotNull(call(c -> api.getUserInfo(c)));
        assertNotNull(call(c -> api.getUserInfoById("7", c)));
        assertNotNull(call(c -> api.getUserConsumeInfo("7", c)));
        assertNotNull(call(c -> api.getIsMonthlySubscribe("7", "1", c)));
        assertNotNull(call(c -> api.doChatTimeCountdown("7", c)));
        answer("{}", "/Lawyer/Index/uinfo");
        assertEquals(255, code(c -> api.getUserInfo(c)));
    }

    @Test
    public void changesNicknamePasswordAndMobile() throws Exception {
        answer("null", "/Lawyer/Index/change_nickname", "/Lawyer/Index/change_password", "/Lawyer/Index/change_mobile");
        assertNotNull(call(c -> api.doModifyNickname("n", c)));
        assertNotNull(call(c -> api.doModifyPassword("a", "b", c)));
        assertNotNull(call(c -> api.doModifyMobile("138", "1234", "1", c)));
    }

    @Test
    public void listsAndBuysVipPackages() throws Exception {
        answer("{\"list\":[]}", "/Lawyer/User/vipCategory");
        answer(PAY, "/Lawyer/User/vipPayOrder");
        assertNotNull(call(c -> api.getVipPackageList(c)));
        assertNotNull(call(c -> api.doBuyVipByWalletPay("1", c)));
        assertNotNull(call(c -> api.doBuyVipByWXPay("1", c)));
        assertNotNull(call(c -> api.doBuyVipByAlipay("1", c)));
    }

    @Test
    public void listsLawyersAndRankings() throws Exception {
        answer("{\"uinfo\":[{\"nickname\":\"n\"}]}", "/Lawyer/Laywer/vitality_laywer");
        answer("{}", "/Lawyer/Laywer/famous_laywer");
        answer("null", "/v1.0/lawyer/sort/list/android/2", "/v1.0/lawyer/sort/list/android/1");
        assertEquals("n", this.<LawyerJson>call(c -> api.getRecommendLawyerList("f", null, null, 1, c)).getData().getUinfo().get(0).getNickname());
        assertTrue(this.<LawyerJson>call(c -> api.getGoldLawyerList(1, c)).getData().getUinfo().isEmpty());
        assertTrue(this.<LawyerRankingJson>call(c -> api.getGoodRankingLawyerList(1, c)).getData().isEmpty());
        assertTrue(this.<LawyerRankingJson>call(c -> api.getGoldRankingLawyerList(1, c)).getData().isEmpty());
    }
}
