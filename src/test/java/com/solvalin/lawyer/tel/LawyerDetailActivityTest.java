/*
 * Opens the lawyer detail screen for lawyer 7 with served profile and review data and checks the
 * name, office and first review shown. It then checks that the chat button starts the private
 * conversation for that lawyer.
 */
package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.user.lawyers.LawyerDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LawyerDetailActivityTest extends ServerTest {

    @Test
    public void showsTheLawyerAndReviewsAndOpensTheChat() throws Exception {
        data("v1.0/lawyer/page/info", "{\"uinfo\":{\"nickname\":\"王律师\"},\"lawyerInfo\":{\"institution\":\"明德律所\",\"introduce\":\"婚姻家事\"}}");
        data("Lawyer/Laywer/lawyerComment", "{\"list\":[{\"nickname\":\"张三\",\"content\":\"很专业\"}]}");
        // The screen reads the lawyer id from the keyLawyerId extra.
        LawyerDetailActivity activity = Robolectric.buildActivity(LawyerDetailActivity.class,
                new Intent().putExtra("keyLawyerId", "7")).setup().get();
        ViewGroup comments = activity.findViewById(R.id.ll_lawyer_detail_comments);
        TextView name = activity.findViewById(R.id.tv_lawyer_detail_name);
        // Profile and reviews arrive after setup, so the test waits until one review row exists
        // and the name is filled before asserting.
        waitFor(() -> comments.getChildCount() == 1 && name.length() > 0);
        assertEquals("王律师", name.getText().toString());
        assertEquals("明德律所", ((TextView) activity.findViewById(R.id.tv_lawyer_detail_office)).getText().toString());
        assertEquals("很专业", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_lawyer_comment_content)).getText().toString());

        activity.findViewById(R.id.btn_lawyer_detail_chat).performClick();
        // The conversation URI carries targetId 7 and the nickname as a percent-encoded UTF-8
        // title.
        assertEquals("rong://com.solvalin.lawyer/conversation/private?targetId=7&title=%E7%8E%8B%E5%BE%8B%E5%B8%88",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
