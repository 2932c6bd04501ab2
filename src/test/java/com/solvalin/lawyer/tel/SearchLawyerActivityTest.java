/*
 * Drives the lawyer search screen: a hit lists one lawyer whose row opens the detail screen, no
 * hit shows the adapter's empty view, and a blank query is refused with a toast, leaving the list
 * empty. The activity and its list are built fresh before each test, and search types a name and
 * presses the button.
 */
package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.user.lawyers.LawyerDetailActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.SearchLawyerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchLawyerActivityTest extends ServerTest {
    private SearchLawyerActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SearchLawyerActivity.class).setup().get();
        list = activity.findViewById(R.id.rcv_search_lawyer);
    }

    /**
     * Results arrive later, so callers wait or idle the looper after this.
     */
    private void search(String name) {
        ((EditText) activity.findViewById(R.id.et_search_lawyer)).setText(name);
        activity.findViewById(R.id.btn_search_lawyer).performClick();
    }

    @Test
    public void aFoundLawyerOpensHisDetail() throws Exception {
        data("Lawyer/Laywer/vitality_laywer", "{\"uinfo\":[{\"id\":\"7\",\"nickname\":\"王律师\"}]}");
        search("王");
        // Both laid-out rows and adapter data are awaited, since the first row must exist before
        // it can be clicked.
        waitFor(() -> list.getChildCount() > 0 && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LawyerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("keyLawyerId"));
    }

    @Test
    public void noLawyerFoundShowsTheEmptyView() throws Exception {
        data("Lawyer/Laywer/vitality_laywer", "{\"uinfo\":[]}");
        search("无此人");
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Once the empty result is shown, the empty view is the list's only child.
        waitFor(() -> adapter.getEmptyView() != null && list.getChildCount() == 1 && list.getChildAt(0) == adapter.getEmptyView());
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        // A hit is registered so that any search that did go out would fill the list.
        data("Lawyer/Laywer/vitality_laywer", "{\"uinfo\":[{\"id\":\"7\"}]}");
        search("  ");
        assertEquals(activity.getString(R.string.text_search_lawyer_empty), ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling the main looper gives any stray request time to post its result
        // before the emptiness check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }
}
