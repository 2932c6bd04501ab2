/*
 * Robolectric test of the guide pager for a visitor with no saved user. It checks the page count,
 * checks that the dots follow the current page, and checks that the last page's button leads to
 * login and closes the guide.
 */
package com.solvalin.lawyer.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageButtonOfNewUserOpensLogin() {
        // Null user values set up the case under test, a visitor who has not logged in.
        UserInfoSingleton.getInstance().saveUserInfo(null, null, null);
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_guide);
        RadioGroup dots = activity.findViewById(R.id.rg_dot);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        assertTrue(((RadioButton) dots.getChildAt(2)).isChecked());

        // ViewPager keeps only pages near the current one as children, so after the jump to page 2
        // the loop reaches it. The loop clicks any page whose last child is a Button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            if (page.getChildAt(page.getChildCount() - 1) instanceof Button) {
                page.getChildAt(page.getChildCount() - 1).performClick();
            }
        }
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
