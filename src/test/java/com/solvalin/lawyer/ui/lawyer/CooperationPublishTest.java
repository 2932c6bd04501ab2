/*
 * Checks the lawyer cooperation publish form, hosted in a bare AppCompatActivity. One test fills
 * it through row clicks, the input dialog and two picker dialogs, is refused once for a missing
 * amount, then submits and follows the started Intent into the detail screen. The other checks
 * that every visible row of the type 1, 3 and 4 forms has label text. The fragment field is shared
 * with the helpers click and input, so each test must assign it before calling them.
 */
package com.solvalin.lawyer.ui.lawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrovel.library.ui.widget.layout.TextTextArrowLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.lawyer.cooperation.CooperationDetailActivity;
import com.solvalin.lawyer.ui.fragment.lawyer.cooperation.CooperationPublishFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class CooperationPublishTest extends ServerTest {
    private CooperationPublishFragment fragment;

    @Test
    public void publishedAfterAMissingAmountIsRefused() throws Exception {
        data("Lawyer/Laywer/submitLawyerCooperationOrder", "\"88\"");
        data("Lawyer/Laywer/lawyerCooperationDetail", "{\"provincename\":\"北京市\",\"description\":\"合同纠纷代理\",\"expected_referral_fee\":\"500\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = CooperationPublishFragment.newInstance("3");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Reads the private options1Items field by reflection to wait until the region picker has
        // its data, since opening it earlier would show an empty picker.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(fragment, "options1Items") != null);
        click(R.id.ttal_cooperation_publish_region);
        confirmPicker();
        click(R.id.btn_cooperation_publish);
        // With region chosen but no standard amount, submit is refused with that string's toast
        // and nothing is sent.
        assertEquals(host.getString(R.string.text_please_input_standard_money), ShadowToast.getTextOfLatestToast());

        input(R.id.ttal_cooperation_publish_standard_money, "100000");
        input(R.id.ttal_cooperation_publish_fee, "500");
        click(R.id.ttal_cooperation_publish_expire_time);
        confirmPicker();
        ((EditText) fragment.getView().findViewById(R.id.et_cooperation_publish_desc)).setText("合同纠纷代理");
        click(R.id.btn_cooperation_publish);
        // Publishing finishes the host; the request must carry the picked province and both typed
        // amounts.
        waitFor(host::isFinishing);
        assertTrue(sent("provincename=北京市") && sent("target_amount=100000") && sent("expected_referral_fee=500"));

        Intent next = shadowOf(host).getNextStartedActivity();
        // The order id payload 88 is passed on as keyOrderId to the detail screen.
        assertEquals("88", next.getStringExtra("keyOrderId"));
        CooperationDetailActivity detail = Robolectric.buildActivity(CooperationDetailActivity.class, next).setup().get();
        TextView text = detail.findViewById(R.id.tv_cooperation_detail);
        waitFor(() -> text.getText().toString().contains("合同纠纷代理"));
    }

    @Test
    public void everyShownRowOfTheThreeFormsHasItsLabel() {
        for (String type : new String[]{"1", "3", "4"}) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            fragment = CooperationPublishFragment.newInstance(type);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // Rows are found as siblings of the region row, so only rows in that same parent are
            // checked.
            ViewGroup rows = (ViewGroup) fragment.getView().findViewById(R.id.ttal_cooperation_publish_region).getParent();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (row instanceof TextTextArrowLayout && row.getVisibility() == View.VISIBLE) {
                    // Child 0 of each visible row is taken as its label; the message type/index
                    // names the failing row.
                    assertTrue(type + "/" + i, ((TextView) ((ViewGroup) row).getChildAt(0)).length() > 0);
                }
            }
        }
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
    }

    private void input(int row, String text) {
        click(row);
        // Running pending transactions creates the input_dialog fragment so its view exists; the
        // second run settles the dismissal before the next row is clicked.
        fragment.getChildFragmentManager().executePendingTransactions();
        View dialog = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("input_dialog")).getView();
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText(text);
        dialog.findViewById(R.id.btn_input_content_ok).performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
    }

    /** The confirm text of the picker's bar (cancel, title, confirm). */
    private static void confirmPicker() {
        // Relies on the exact depth of the picker's view tree, so any change to that layout breaks
        // every test using this helper.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
    }
}
