/*
 * Robolectric tests of the user main screen's tabs, driven by payload files and by messages pushed
 * through the IM client. Each test opens the screen and switches tabs by clicking children of
 * tab_bar_user_main. It then reads the visible text with texts and screenAfterWait, or clicks a
 * view through click and checks, via target, which screen was started. In these tests tab 1 holds
 * the messages and tab 4 the me page.
 */
package com.solvalin.lawyer.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.ui.activity.common.ReplaceFragmentActivity;
import com.solvalin.lawyer.ui.activity.common.SystemMessageActivity;
import com.solvalin.lawyer.ui.activity.common.SystemSettingActivity;
import com.solvalin.lawyer.ui.activity.user.consult.UserConsultActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.LawyerDetailActivity;
import com.solvalin.lawyer.ui.fragment.user.home.UHomeFragment;
import com.solvalin.lawyer.ui.fragment.user.home.URecommendLawyerFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;


public class MainUserActivityTest extends ServerTest {

    /**
     * Points the inherited data directory at example/data, relative to the working directory.
     * Nothing here calls data, so the names, texts and ids the tests wait for are read from there.
     */
    @Override
    protected File dataDir() {
        return new File("example/data");
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible view hides its whole subtree, so text under a GONE parent is never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by a bar, in pre-order, giving one flat string to search.
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String screenAfterWait(MainUserActivity activity, String expected) throws Exception {
        StringBuilder out = new StringBuilder();
        waitFor(() -> {
            // The builder is cleared on every poll so it holds only the latest snapshot, and the
            // text returned is the snapshot in which expected appeared.
            out.setLength(0);
            texts(activity.getWindow().getDecorView(), out);
            return out.indexOf(expected) >= 0;
        });
        return out.toString();
    }

    private static MainUserActivity open() throws Exception {
        ActivityController<MainUserActivity> controller = Robolectric.buildActivity(MainUserActivity.class).setup();
        // After setup, a second intent with keyType 1 is delivered through newIntent, as when the
        // running screen is reopened.
        controller.newIntent(new Intent().putExtra("keyType", 1));
        return controller.get();
    }

    /** Clicks the view, returns the screen it opened. */
    private static Intent click(MainUserActivity activity, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so consecutive clicks each see
        // their own, and it returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Explicit intents are named by their class, implicit ones such as the chat link by their
        // data URI.
        return intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void tabsAreFilledFromServerData() throws Exception {
        MainUserActivity activity = open();
        String home = screenAfterWait(activity, "王律师");
        assertTrue(home, home.contains("王律师") && home.contains("¥99帮您找律师") && home.contains("合同纠纷"));

        // pull to refresh: the lawyer list's refresh ends the spinner
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_home_page);
        refresh.setRefreshing(true);
        ((UHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_user_main)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());

        activity.findViewById(R.id.ll_home_page_ranking_lnk).performClick();
        // The ranking link starts a screen with keyType 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("keyType", -1));

        // the IM connection's event added the unread observer: a message shows on the red dot and in the list
        RongIMClient.getInstance().receiveMessage(Message.obtain("2001", Conversation.ConversationType.PRIVATE, null));
        ViewGroup tabs = activity.findViewById(R.id.tab_bar_user_main);
        // A single received message shows 1 on the tab 1 dot.
        assertEquals("1", ((TextView) tabs.getChildAt(1).findViewById(R.id.dpv_tab_bar_dot)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertTrue(screenAfterWait(activity, "2001").contains("2001"));
        // Calling onDragOut must hide the dot.
        activity.onDragOut();
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.dpv_tab_bar_dot).getVisibility());
        tabs.getChildAt(3).performClick();
        assertTrue(screenAfterWait(activity, "代写劳动仲裁申请书").contains("代写劳动仲裁申请书"));
        tabs.getChildAt(4).performClick();
        assertTrue(screenAfterWait(activity, "Alice").contains("Alice"));
    }

    @Test
    public void meTabOpensOrdersSettingsAndTheNicknameEdit() throws Exception {
        MainUserActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.tab_bar_user_main)).getChildAt(4).performClick();
        screenAfterWait(activity, "Alice");
        Intent nickname = click(activity, activity.findViewById(R.id.tv_u_my_nickname));
        // The nickname row opens the nickname edit and passes the shown nickname as keyName.
        assertEquals(ReplaceFragmentActivity.TYPE_MODIFY_NICKNAME, nickname.getIntExtra("keyType", -1));
        assertEquals("Alice", nickname.getStringExtra("keyName"));
        assertEquals(UserConsultActivity.class.getName(), target(click(activity, activity.findViewById(R.id.tv_u_my_orders))));
        assertEquals(SystemSettingActivity.class.getName(), target(click(activity, activity.findViewById(R.id.tv_u_my_setting))));
    }

    @Test
    public void messagesTabOpensSystemAndOrderMessages() throws Exception {
        MainUserActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.tab_bar_user_main)).getChildAt(1).performClick();
        // Idling lets the message tab's fragment finish being added before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent system = click(activity, activity.findViewById(R.id.tv_u_message_system));
        assertEquals(SystemMessageActivity.class.getName(), target(system));
        assertEquals(SystemMessageActivity.TYPE_SYSTEM_MSG_COMMON, system.getIntExtra("keyType", -1));
        // The order row opens the same message screen with the order type.
        assertEquals(SystemMessageActivity.TYPE_SYSTEM_MSG_ORDER, click(activity, activity.findViewById(R.id.tv_u_message_order)).getIntExtra("keyType", -1));
    }

    @Test
    public void homeLawyerRowOpensItsDetailAndItsChatButtonTheChat() throws Exception {
        MainUserActivity activity = open();
        screenAfterWait(activity, "王律师");
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fl_user_main);
        RecyclerView list = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // The exact-class comparison picks the recommend fragment among the home fragment's
            // children. If it is absent, list stays null and the measure call throws.
            if (f.getClass() == URecommendLawyerFragment.class) {
                list = f.getView().findViewById(R.id.rcv_u_lawyer_list);
            }
        }
        // Measure specs of 0 mean unspecified size; the 720 by 2000 layout that follows creates
        // the first rows, so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        Intent detail = click(activity, row);
        assertEquals(LawyerDetailActivity.class.getName(), target(detail));
        // The row click passes the lawyer id 3001 from the data file as keyLawyerId, and the chat
        // button starts an implicit intent to a private conversation with that same id.
        assertEquals("3001", detail.getStringExtra("keyLawyerId"));
        Intent chat = click(activity, row.findViewById(R.id.btn_u_recommend_l_chat));
        assertTrue(target(chat), target(chat).contains("conversation/private?targetId=3001"));
    }
}
