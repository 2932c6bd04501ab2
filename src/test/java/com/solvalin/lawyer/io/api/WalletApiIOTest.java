/*
 * Checks WalletApiIO's wallet and bill reads, Alipay binding and both cash-withdrawal calls.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvalin.lawyer.entity.common.wallet.WalletBillJson;
import com.solvalin.lawyer.entity.common.wallet.WithdrawCashBillJson;

import org.junit.Test;

public class WalletApiIOTest extends ApiTest {
    private final WalletApiIO api = WalletApiIO.getInstance();

    @Test
    public void readsWalletsAndBills() throws Exception {
        answer("\"w\"", "/Lawyer/User/my_wallet", "/v1.0/lawyer/formdata/lawyer/wallet");
        // An empty bill object must parse into an empty list, while the withdraw-cash array parses
        // item by item.
        answer("{}", "/Lawyer/Order/bill");
        answer("[{\"money\":\"5\"}]", "/Lawyer/Order/get_withdraw_cash");
        assertEquals("w", got(c -> api.getWalletInfo(c)));
        assertEquals("w", got(c -> api.getLawyerWalletInfo(c)));
        assertTrue(this.<WalletBillJson>call(c -> api.getWalletBillList(1, c)).getData().getList().isEmpty());
        // get(0).getMoney() traces the one array item to its money field, 5.
        assertEquals("5", this.<WithdrawCashBillJson>call(c -> api.getWithdrawCashBillList(1, c)).getData().get(0).getMoney());
    }

    @Test
    public void bindsAlipayAndWithdraws() throws Exception {
        // Null answers for the binding and withdraw paths are enough for the three writes to
        // complete.
        answer("null", "/Lawyer/Index/change_alipay", "/Lawyer/Order/withdraw_cash", "/v1.0/lawyer/formdata/lawyer/withdraw");
        call(c -> api.doBindAlipay("n", "a", c));
        call(c -> api.applyWithdrawCash("5", c));
        call(c -> api.lawyerApplyWithdrawCash("5", c));
    }
}
