package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melrovel.library.ui.widget.ratingbar.CustomRatingBar;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.TelOnlineLawyerActivity;
import com.solvalin.lawyer.ui.fragment.user.consult.order.UTelOrderDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1500dp")
/** The fragment has no screen of its own in the app: a plain support activity hosts it. */
public class UTelOrderDetailFragmentTest extends TelTest {
    private AppCompatActivity host;
    private Fragment fragment;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        answer("Lawyer/Call/getOrderDetailed", 200, "{\"name\":\"王律师\",\"callstatus\":\"已完成\",\"paymoney\":\"30\",\"stars\":\"0\"}");
        answer("Lawyer/Call/getOrderDetailedList", 200, "[{\"byetype\":\"用户挂断\",\"duration\":\"300\",\"starttime\":\"2024-05-01 10:00\"},{\"byetype\":\"律师挂断\",\"duration\":\"60\",\"starttime\":\"2024-05-02 09:00\"}]");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        host = controller.get();
        host.setTheme(R.style.AppTheme);
        controller.setup();
        fragment = UTelOrderDetailFragment.newInstance("o1", "7", "王律师");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.rcv_tel_order_detail);
        // the header, then two call records
        until(() -> list.getChildCount() >= 3);
    }

    @Test
    public void showsTheOrderAndItsCalls() {
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("王律师", ((TextView) header.findViewById(R.id.tv_tel_order_detail_nickname)).getText().toString());
        assertEquals("已完成", ((TextView) header.findViewById(R.id.tv_tel_order_detail_status)).getText().toString());
        assertEquals("律师挂断", ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_call_log_status)).getText().toString());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.btn_tel_order_detail_dial).getVisibility());
    }

    @Test
    public void dialAgainOpensTheConsult() throws Exception {
        answer("Lawyer/Call/userChatOrder", 200, "{}");
        assertEquals(TelConsultActivity.class.getName(), dial());
    }

    @Test
    public void dialAgainWhenTheLawyerIsBusyOpensTheOnlineLawyers() throws Exception {
        answer("Lawyer/Call/userChatOrder", 101, "null");
        assertEquals(TelOnlineLawyerActivity.class.getName(), dial());
    }

    private String dial() throws Exception {
        fragment.getView().findViewById(R.id.btn_tel_order_detail_dial).performClick();
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aReviewSentReloadsTheOrder() throws Exception {
        answer("v1.0/evaluate/tabs/options", 200, "[{\"id\":\"1\",\"name\":\"专业\"}]");
        answer("v1.0/order/chat/evaluate", 200, "null");
        CustomRatingBar stars = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rating_tel_order_detail_star);
        stars.performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("evaluate_dialog").getView();
        until(() -> ((android.view.ViewGroup) dialog.findViewById(R.id.al_evaluate_lawyer_tags)).getChildCount() == 1);
        ((RatingBar) dialog.findViewById(R.id.rb_evaluate_lawyer_star)).setRating(5);
        answer("Lawyer/Call/getOrderDetailed", 200, "{\"name\":\"王律师\",\"stars\":\"5\"}");
        dialog.findViewById(R.id.btn_evaluate_lawyer_submit).performClick();
        until(() -> stars.getStar() == 5);
    }
}
