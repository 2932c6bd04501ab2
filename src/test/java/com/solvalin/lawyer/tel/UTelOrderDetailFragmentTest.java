/*
 * Hosts the phone order detail fragment in its activity with a served order and two call records,
 * then checks the header and record rows, the dial-again routing, and that a submitted review
 * reloads the order. Each test starts from the same setup, which waits for the list to fill; dial
 * clicks the dial button and returns the class of the screen it starts.
 */
package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melrovel.library.ui.widget.ratingbar.CustomRatingBar;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelOrderDetailActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.TelOnlineLawyerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The tall-screen qualifier lets the list lay out the header and both records at once, so
 * findViewByPosition can reach position 2.
 */
@Config(qualifiers = "h1500dp")
/** The phone order's detail in its screen, as a phone-order row opens it. */
public class UTelOrderDetailFragmentTest extends ServerTest {
    private TelOrderDetailActivity host;
    private Fragment fragment;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // Stars start at 0, so a later 5 can only come from a reload.
        data("Lawyer/Call/getOrderDetailed", "{\"name\":\"王律师\",\"callstatus\":\"已完成\",\"paymoney\":\"30\",\"stars\":\"0\"}");
        data("Lawyer/Call/getOrderDetailedList", "[{\"byetype\":\"用户挂断\",\"duration\":\"300\",\"starttime\":\"2024-05-01 10:00\"},{\"byetype\":\"律师挂断\",\"duration\":\"60\",\"starttime\":\"2024-05-02 09:00\"}]");
        host = Robolectric.buildActivity(TelOrderDetailActivity.class, new Intent().putExtra("keyOrderId", "o1")
                .putExtra("keyLawyerId", "7").putExtra("keyName", "王律师")).setup().get();
        // The fragment is found in the host's replace container; the test does not create it.
        fragment = host.getSupportFragmentManager().findFragmentById(R.id.fl_replace_fragment);
        list = fragment.getView().findViewById(R.id.rcv_tel_order_detail);
        // the header, then two call records
        waitFor(() -> list.getChildCount() >= 3);
    }

    @Test
    public void showsTheOrderAndItsCalls() {
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("王律师", ((TextView) header.findViewById(R.id.tv_tel_order_detail_nickname)).getText().toString());
        assertEquals("已完成", ((TextView) header.findViewById(R.id.tv_tel_order_detail_status)).getText().toString());
        // Position 2 is the second call record, so the records keep their served order.
        assertEquals("律师挂断", ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_call_log_status)).getText().toString());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.btn_tel_order_detail_dial).getVisibility());
    }

    @Test
    public void dialAgainOpensTheConsult() throws Exception {
        // A plain answer to the user-chat order sends dial to the consult screen.
        data("Lawyer/Call/userChatOrder", "{}");
        assertEquals(TelConsultActivity.class.getName(), dial());
    }

    @Test
    public void dialAgainWhenTheLawyerIsBusyOpensTheOnlineLawyers() throws Exception {
        // A code 101 envelope instead sends dial to the online-lawyer list.
        body("Lawyer/Call/userChatOrder", "{\"code\":101,\"msg\":\"busy\"}");
        assertEquals(TelOnlineLawyerActivity.class.getName(), dial());
    }

    private String dial() throws Exception {
        fragment.getView().findViewById(R.id.btn_tel_order_detail_dial).performClick();
        // peek waits for a start without consuming it, so getNextStartedActivity can still return
        // it.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aReviewSentReloadsTheOrder() throws Exception {
        data("v1.0/evaluate/tabs/options", "[{\"id\":\"1\",\"name\":\"专业\"}]");
        data("v1.0/order/chat/evaluate", "null");
        CustomRatingBar stars = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rating_tel_order_detail_star);
        stars.performClick();
        // Clicking the stars opens the review dialog in the child fragment manager; executing
        // pending transactions makes it findable by tag.
        fragment.getChildFragmentManager().executePendingTransactions();
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("evaluate_dialog").getView();
        // The single tag from the options path must appear before the dialog is used.
        waitFor(() -> ((android.view.ViewGroup) dialog.findViewById(R.id.al_evaluate_lawyer_tags)).getChildCount() == 1);
        ((RatingBar) dialog.findViewById(R.id.rb_evaluate_lawyer_star)).setRating(5);
        // The order answer is replaced before submitting, so the reload after a successful review
        // returns 5 stars.
        data("Lawyer/Call/getOrderDetailed", "{\"name\":\"王律师\",\"stars\":\"5\"}");
        dialog.findViewById(R.id.btn_evaluate_lawyer_submit).performClick();
        waitFor(() -> stars.getStar() == 5);
    }
}
