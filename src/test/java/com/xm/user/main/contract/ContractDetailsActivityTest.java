/*
 * Robolectric tests of the contract-template detail screen. Each test builds the activity from a
 * ClericalInfo extra through start(), acts on it, and checks one of these: the download button's
 * label, the latest toast or dialog, or the file that was opened. pickPayType() drives the pay
 * popup that the button opens. The static BillingService.payer decides whether an order counts as
 * paid, so the two tests that switch it to always-paid restore it in finally. waitFor and sent
 * come from ServerTest.
 */
package com.xm.user.main.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvalin.lawyer.ServerTest;
import com.tencent.smtt.sdk.QbSdk;
import com.xm.shared.model.databean.ClericalInfo;
import com.xm.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import billing.BillingService;
import lib.app.shared.store.UserInfo;
import lib.app.shared.store.UserStore;
import lib.app.shared.ui.widget.PayPopup;

public class ContractDetailsActivityTest extends ServerTest {
    private ContractDetailsActivity activity;

    @Override
    protected File dataDir() {
        return new File("example/data");
    }

    private static String host() {
        // Null when the property is unset, and the file URLs built from it then begin with "null".
        return System.getProperty("lawyer.api.host");
    }

    private TextView button() {
        return activity.getBinding().downloadContractBtn;
    }

    private void start(int id, String fileUrl) {
        // The asserted texts trace to these arguments: 12 becomes "12下载", 9.9 becomes "¥9.9", and
        // 8 becomes "页数：8".
        ClericalInfo info = new ClericalInfo(id, "租房合同", 12, 9.9, "房屋租赁", 8, "txt", fileUrl,
                Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"), false, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDetailsActivity.class)
                .putExtra("bean", info);
        activity = Robolectric.buildActivity(ContractDetailsActivity.class, intent).setup().get();
    }

    private PayPopup pickPayType(int type) {
        button().performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the popup to be the last child added to the window's decor view; the cast fails if
        // something else was added after it.
        PayPopup popup = (PayPopup) decor.getChildAt(decor.getChildCount() - 1);
        // A negative type selects no pay type; otherwise the int is boxed, so the option's tag
        // must equal that Integer.
        if (type >= 0) popup.findViewWithTag(type).performClick();
        popup.payButton().performClick();
        return popup;
    }

    private String text(int res) {
        return activity.getString(res);
    }

    @Test
    public void showsTheTemplate() {
        start(5, "");
        assertEquals("租房合同", activity.getBinding().titleContracts.getText().toString());
        assertEquals("12下载", activity.getBinding().tvDownloadCount.getText().toString());
        assertEquals("\u00A59.9", activity.getBinding().acPrice.getText().toString());
        assertEquals("页数：8", activity.getBinding().numberPageTv.getText().toString());
        assertEquals(text(R.string.single_buy), button().getText().toString());
        ViewGroup pager = (ViewGroup) activity.getBinding().topIb.getChildAt(0);
        pager.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyingWithoutPayTypeIsRefused() {
        start(5, "");
        assertTrue(pickPayType(-1).isShowing());
        assertEquals(text(R.string.no_selector_pay_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingEndsUnpaid() throws Exception {
        start(5, "");
        pickPayType(2);
        // The default payer answers false, so choosing type 2 ends in the did_not_pay toast and
        // the button keeps its buy label.
        waitFor(() -> text(R.string.did_not_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text(R.string.single_buy), button().getText().toString());
    }

    @Test
    public void paidWhenThePayServiceSaysSo() throws Exception {
        // payer is static and outlives this test, so finally restores the always-false default
        // even when a wait or assertion fails.
        BillingService.payer = (tradeNo, payType) -> true;
        try {
            start(5, host() + "/files/clerical/lease.txt");
            pickPayType(0);
            waitFor(() -> ShadowToast.showedToast(text(R.string.pay_successful)));
        } finally {
            BillingService.payer = (tradeNo, payType) -> false;
        }
    }

    @Test
    public void aPaidOrderIsNotQueriedAgain() throws Exception {
        BillingService.payer = (tradeNo, payType) -> true;
        try {
            start(5, host() + "/files/clerical/lease.txt");
            pickPayType(2);
            waitFor(() -> text(R.string.see_contract).equals(button().getText().toString()));
            // After a confirmed payment, no request may go to clerical/order/query.
            assertFalse(sent("clerical/order/query"));
        } finally {
            BillingService.payer = (tradeNo, payType) -> false;
        }
    }

    @Test
    public void ownedTemplateDownloadsAndOpens() throws Exception {
        UserInfo user = new UserInfo();
        // Comma-separated owned ids; 7 is among them, so the screen for id 7 shows the download
        // label rather than the buy label.
        user.clericalId = "3,7";
        UserStore.save(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(7, host() + "/files/clerical/lease.txt");
        assertEquals(text(R.string.down_contract), button().getText().toString());
        button().performClick();
        waitFor(() -> text(R.string.see_contract).equals(button().getText().toString()));
        // The name is built from start()'s title, id and type: 租房合同 + 7 + ".txt", under
        // Download/Lawyer in external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/Lawyer/租房合同7.txt");
        assertTrue(file.isFile());
        // lastOpenedFile holds the path last handed to QbSdk.openFileReader, so this checks that
        // the downloaded file itself was opened.
        assertEquals(file.getAbsolutePath(), QbSdk.lastOpenedFile);
    }
}
