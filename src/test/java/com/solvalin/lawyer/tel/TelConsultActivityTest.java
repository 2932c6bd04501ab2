/*
 * Tests paying for a phone consultation; before each test the screen loads two call packages for
 * lawyer 7, one is checked and submit opens the pay dialog. Each test then registers the order
 * answer and clicks a pay button: the Alipay path ends with a toast and the screen still open, the
 * wallet path toasts that the call started and finishes the screen.
 */
package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.RadioGroup;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TelConsultActivityTest extends ServerTest {
    private TelConsultActivity activity;

    @Before
    public void open() throws Exception {
        data("Lawyer/Call/callList", "{\"list\":[{\"id\":\"c1\",\"name\":\"10分钟\",\"money\":\"30\"},{\"id\":\"c2\",\"name\":\"30分钟\",\"money\":\"80\"}]}");
        Intent intent = new Intent().putExtra("keyLawyerId", "7").putExtra("keyLawyerName", "王律师");
        activity = Robolectric.buildActivity(TelConsultActivity.class, intent).setup().get();
        RadioGroup packages = activity.findViewById(R.id.rg_tel_consult_package);
        // The packages arrive after setup, so the test waits for both radio buttons before
        // choosing.
        waitFor(() -> packages.getChildCount() == 2);
        // RadioGroup.check takes a view id, not an index, so this checks the child whose id is 1.
        packages.check(1);
        activity.findViewById(R.id.btn_tel_consult_submit).performClick();
        // Running the pending transaction now attaches the pay dialog, so each test can find it by
        // tag.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Alipay's stand-in answers unpaid: no call is started. */
    @Test
    public void aCallOrderedEndsUnpaid() throws Exception {
        data("Lawyer/Call/creat", "{\"orderid\":\"o9\",\"paymsg\":\"pm\"}");
        payWith(R.id.btn_pay_dialog_ali);
        waitFor(() -> "支付宝支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /** The test's server answers the wallet order as paid: the call starts. */
    @Test
    public void aPaidOrderStartsTheCall() throws Exception {
        data("Lawyer/Call/creat", "{\"orderid\":\"o9\"}");
        // A null answer for starting the call is enough for the screen to toast and finish.
        data("Lawyer/Call/start", "null");
        payWith(R.id.btn_pay_dialog_wallet);
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.text_tel_consult_call_started), ShadowToast.getTextOfLatestToast());
    }

    private void payWith(int button) {
        // The dialog must be showing before its button is clicked.
        DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay_dialog");
        assertTrue(pay.getDialog().isShowing());
        pay.getView().findViewById(button).performClick();
    }
}
