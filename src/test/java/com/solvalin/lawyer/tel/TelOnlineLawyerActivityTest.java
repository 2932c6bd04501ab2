/*
 * Loads two online lawyers into the phone-lawyer list and checks that the go icon on the second
 * row opens the phone consult screen with that lawyer's id and name.
 */
package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelConsultActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.TelOnlineLawyerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TelOnlineLawyerActivityTest extends ServerTest {

    @Test
    public void listsTheOnlineLawyersAndOpensTheConsult() throws Exception {
        data("Lawyer/Laywer/can_call_laywer_list", "{\"uinfo\":[{\"id\":\"7\",\"nickname\":\"王律师\"},{\"id\":\"8\",\"nickname\":\"李律师\"}]}");
        TelOnlineLawyerActivity activity = Robolectric.buildActivity(TelOnlineLawyerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_tel_online_lawyer);
        // Both adapter items and laid-out rows must reach two before the second row can be
        // clicked.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);

        // Using the second row means the extras 8 and its name prove that the clicked row's own
        // item is passed, not the first one.
        list.getChildAt(1).findViewById(R.id.iv_tel_online_l_go).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TelConsultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("keyLawyerId"));
        assertEquals("李律师", next.getStringExtra("keyLawyerName"));
    }
}
