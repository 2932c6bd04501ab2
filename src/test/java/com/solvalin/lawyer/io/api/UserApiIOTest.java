/*
 * Tests UserApiIO's user info, consumption and chat-countdown reads, password and mobile changes,
 * VIP purchases, and the gold and ranking lawyer lists.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;

import org.junit.Test;

public class UserApiIOTest extends ApiTest {
    private final UserApiIO api = UserApiIO.getInstance();

    @Test
    public void readsUserInfoConsumeAndCountdown() throws Exception {
        answer("\"u\"", "/Lawyer/User/getuserinfo", "/Lawyer/Laywer/getUserConsume", "/lawyer/user/timeToChat");
        assertEquals("u", got(c -> api.getUserInfoById("7", c)));
        assertEquals("u", got(c -> api.getUserConsumeInfo("7", c)));
        assertEquals("u", got(c -> api.doChatTimeCountdown("7", c)));
        // Only the uinfo path gets an empty object, which getUserInfo is expected to reject with
        // 255.
        answer("{}", "/Lawyer/Index/uinfo");
        assertEquals(255, code(c -> api.getUserInfo(c)));
    }

    @Test
    public void changesPasswordAndMobile() throws Exception {
        answer("null", "/Lawyer/Index/change_password", "/Lawyer/Index/change_mobile");
        call(c -> api.doModifyPassword("a", "b", c));
        call(c -> api.doModifyMobile("138", "1234", "1", c));
    }

    @Test
    public void buysVipPackages() throws Exception {
        // A single vipPayOrder answer backs the wallet, WX and Alipay purchases; only the wallet
        // call's result goes unchecked.
        answer(PAY, "/Lawyer/User/vipPayOrder");
        call(c -> api.doBuyVipByWalletPay("1", c));
        assertEquals(PAY, got(c -> api.doBuyVipByWXPay("1", c)));
        assertEquals(PAY, got(c -> api.doBuyVipByAlipay("1", c)));
    }

    @Test
    public void listsGoldLawyersAndRankings() throws Exception {
        // An empty object must still parse into an empty uinfo list.
        answer("{}", "/Lawyer/Laywer/famous_laywer");
        // Null for both ranking paths is expected to come back as [] from each list call.
        answer("null", "/v1.0/lawyer/sort/list/android/2", "/v1.0/lawyer/sort/list/android/1");
        assertTrue(this.<LawyerJson>call(c -> api.getGoldLawyerList(1, c)).getData().getUinfo().isEmpty());
        assertEquals("[]", got(c -> api.getGoodRankingLawyerList(1, c)));
        assertEquals("[]", got(c -> api.getGoldRankingLawyerList(1, c)));
    }
}
