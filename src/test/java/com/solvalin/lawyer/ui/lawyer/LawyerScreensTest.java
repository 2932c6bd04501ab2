/*
 * Exercises the lawyer-side screens: the landing activity's shortcuts and its embedded IM
 * conversation list, the business card and its edit screen, logout, gold certification and the
 * office address search. Tests sign a user in through UserInfoSingleton, register server payloads
 * by path, then check the Intent each click starts or the request text matched by sent. IM checks
 * push messages straight into RongIMClient and read the conversation rows, and the address test
 * primes the activity's own Geocoder.
 */
package com.solvalin.lawyer.ui.lawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.im.activity.ChatActivity;
import com.solvalin.lawyer.ui.activity.common.SystemSettingActivity;
import com.solvalin.lawyer.ui.activity.lawyer.MainLawyerActivity;
import com.solvalin.lawyer.ui.activity.lawyer.cooperation.CooperationPublishActivity;
import com.solvalin.lawyer.ui.activity.lawyer.data.LawyerEditDataActivity;
import com.solvalin.lawyer.ui.activity.lawyer.data.auth.LawyerGoldAuthActivity;
import com.solvalin.lawyer.ui.activity.lawyer.data.auth.LawyerOfficeAddressActivity;
import com.solvalin.lawyer.ui.activity.lawyer.data.card.LawyerCardActivity;
import com.solvalin.lawyer.utils.SharedPreUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

public class LawyerScreensTest extends ServerTest {

    private static String opened(MainLawyerActivity landing, int id) {
        landing.findViewById(id).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        // Intents opened by a data URI carry no component, so the data string is returned for
        // them; one helper thus covers both kinds.
        return next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    public void landingOpensTheLawyersScreensAndChats() throws Exception {
        // The third value, 7, is the user id the IM session must report below; the second value 2
        // is what these landing and card tests use, while cardWithoutIdRefused uses 1 and is
        // refused.
        UserInfoSingleton.getInstance().saveUserInfo("t", "2", "7");
        data("Lawyer/Rongcloud/getToken", "{\"token\":\"7@rong\"}");
        MainLawyerActivity landing = Robolectric.buildActivity(MainLawyerActivity.class).setup().get();
        assertEquals(LawyerCardActivity.class.getName(), opened(landing, R.id.tv_main_lawyer_card));
        assertEquals(LawyerGoldAuthActivity.class.getName(), opened(landing, R.id.tv_main_lawyer_gold_auth));
        assertEquals(SystemSettingActivity.class.getName(), opened(landing, R.id.tv_main_lawyer_setting));
        landing.findViewById(R.id.tv_main_lawyer_cooperation_case).performClick();
        Intent publish = shadowOf(landing).getNextStartedActivity();
        // The cooperation shortcut passes type 3, and the form opened with it shows the standard
        // money row.
        assertEquals("3", publish.getStringExtra("keyCooperationType"));
        CooperationPublishActivity host = Robolectric.buildActivity(CooperationPublishActivity.class, publish).setup().get();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ttal_cooperation_publish_standard_money).getVisibility());

        // the lawyer's own IM session: its conversations, one opening the chat
        waitFor(() -> landing.findViewById(R.id.rcv_u_message_home) != null);
        // The getToken payload is stored in SharedPreUtils and the session runs as user 7.
        assertEquals("7@rong", SharedPreUtils.getInstance().getRongToken());
        assertEquals("7", RongIMClient.getInstance().getCurrentUserId());
        // A message with null content still creates a conversation row for target 1001.
        RongIMClient.getInstance().receiveMessage(Message.obtain("1001", Conversation.ConversationType.PRIVATE, null));
        firstRow(landing.findViewById(R.id.rcv_u_message_home)).performClick();
        assertTrue(shadowOf(landing).getNextStartedActivity().getDataString().contains("targetId=1001"));
    }

    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        // Laying out at 720x1000 binds row 0; tests call this afresh each time so they read the
        // row as currently bound.
        list.layout(0, 0, 720, 1000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void landingListNamesANewUserAndShowsTheReadChatRead() throws Exception {
        UserInfoSingleton.getInstance().saveUserInfo("t", "2", "7");
        data("Lawyer/Rongcloud/getToken", "{\"token\":\"7@rong\"}");
        // getuserinfo supplies the nickname shown for the conversation with user 1002.
        data("Lawyer/User/getuserinfo", "{\"nickname\":\"李四\",\"avatar\":\"\"}");
        MainLawyerActivity landing = Robolectric.buildActivity(MainLawyerActivity.class).setup().get();
        waitFor(() -> landing.findViewById(R.id.rcv_u_message_home) != null);
        RongIMClient.getInstance().receiveMessage(Message.obtain("1002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        RecyclerView chats = landing.findViewById(R.id.rcv_u_message_home);
        waitFor(() -> "李四".equals(((TextView) firstRow(chats).findViewById(R.id.tv_u_conversation_name)).getText().toString()));
        // A received message leaves the row marked unread until the chat is opened.
        assertEquals(View.VISIBLE, firstRow(chats).findViewById(R.id.tv_u_conversation_unread).getVisibility());

        firstRow(chats).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // Idling lets the chat screen's queued work run before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李四", ((TextView) chat.findViewById(R.id.tv_nav_bar_title)).getText().toString());
        // Opening the chat clears the unread mark on the landing list.
        assertEquals(View.GONE, firstRow(chats).findViewById(R.id.tv_u_conversation_unread).getVisibility());
    }

    @Test
    public void cardShownAndEdited() throws Exception {
        UserInfoSingleton.getInstance().saveUserInfo("t", "2", "7");
        data("v1.0/lawyer/business/card", "{\"lawyerRealname\":\"王律师\",\"levelid\":\"1\",\"personalProfile\":\"十年执业\","
                + "\"lawyerCase\":[{\"caseTypeName\":\"合同纠纷\",\"caseContent\":\"欠款\",\"caseResult\":\"胜诉\"}]}");
        // The commit check answers with null data.
        data("v1.0/lawyer/formData/commit/check", "null");
        LawyerCardActivity card = Robolectric.buildActivity(LawyerCardActivity.class).setup().get();
        // Waits both for the card request and for the name to render, so the assertions below see
        // loaded content.
        waitFor(() -> sent("business/card") && ((TextView) card.findViewById(R.id.tv_lawyer_card_name)).length() > 0);
        // With this payload, which has levelid 1, the gold logo is visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_lawyer_card_gold_logo).getVisibility());
        assertTrue(((TextView) card.findViewById(R.id.ll_lawyer_card_case).findViewById(R.id.tv_lawyer_card_step_content)).getText().toString().contains("欠款"));

        card.findViewById(R.id.btn_lawyer_card_edit).performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        LawyerEditDataActivity edit = Robolectric.buildActivity(LawyerEditDataActivity.class, next).setup().get();
        EditText profile = edit.findViewById(R.id.et_lawyer_edit_profile);
        waitFor(() -> profile.length() > 0);
        profile.setText("十五年执业");
        ((EditText) edit.findViewById(R.id.et_lawyer_edit_phone_service)).setText("30");
        edit.findViewById(R.id.btn_lawyer_edit_submit).performClick();
        waitFor(edit::isFinishing);
        // Submit sends the edited profile and phone price along with the unchanged case serialized
        // as JSON.
        assertTrue(sent("personalProfile=十五年执业") && sent("phoneServiceMoney=30") && sent("\"caseContent\":\"欠款\""));
    }

    @Test
    public void logoutNamesItsUserByToken() throws Exception {
        UserInfoSingleton.getInstance().saveUserInfo("t9", "2", "7");
        data("Lawyer/Login/loginout", "null");
        Robolectric.buildActivity(SystemSettingActivity.class).setup().get().findViewById(R.id.btn_setting_logout).performClick();
        // The logout request text must carry the saved token t9.
        waitFor(() -> sent("loginout token: t9"));
    }

    @Test
    public void cardWithoutIdRefused() {
        // With 1 in the second slot the card screen toasts the lawyer-id error and never requests
        // the card.
        UserInfoSingleton.getInstance().saveUserInfo("t", "1", "7");
        LawyerCardActivity card = Robolectric.buildActivity(LawyerCardActivity.class).setup().get();
        assertEquals(card.getString(R.string.text_exception_lawyer_id), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("business/card"));
    }

    @Test
    public void goldAuthSubmitsTheSecondChoice() throws Exception {
        data("v1.0/lawyer/gold/auth/condition", "{\"list\":[{\"name\":\"条件一\",\"descId\":\"d1\",\"domainId\":\"f1\"},"
                + "{\"name\":\"条件二\",\"descId\":\"d2\",\"domainId\":\"f2\"}]}");
        data("Lawyer/Laywer/vip_laywer_authentification", "null");
        LawyerGoldAuthActivity activity = Robolectric.buildActivity(LawyerGoldAuthActivity.class).setup().get();
        ListView conditions = activity.findViewById(R.id.lv_gold_auth_condition);
        waitFor(() -> conditions.getCount() == 2);
        conditions.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After a first choice, back returns to the condition list instead of closing the screen.
        activity.findViewById(R.id.iv_nav_bar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(conditions.isShown());
        conditions.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_gold_auth_adept)).setText("婚姻家事");
        activity.findViewById(R.id.btn_gold_auth_submit).performClick();
        waitFor(activity::isFinishing);
        // Only the second condition's descId and domainId are sent, so the earlier choice was
        // dropped.
        assertTrue(sent("vip_requirement=d2") && sent("vip_field=f2") && sent("adept=婚姻家事"));
    }

    @Test
    public void addressSearchedAndReturned() {
        LawyerOfficeAddressActivity activity = Robolectric.buildActivity(LawyerOfficeAddressActivity.class).setup().get();
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "上海市黄浦区人民大道200号");
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        // The private mGeocoder is read by reflection and its shadow primed so every lookup
        // returns this one address.
        shadowOf((Geocoder) ReflectionHelpers.getField(activity, "mGeocoder")).setFromLocation(Collections.singletonList(place));
        ((EditText) activity.findViewById(R.id.et_lawyer_office_address)).setText("人民大道");
        // Advances the main looper one second so any posted or delayed search step runs before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.findViewById(R.id.lv_address_poi_result);
        assertEquals(1, list.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_address_poi).getVisibility());

        list.performItemClick(null, 0, 0);
        activity.findViewById(R.id.tv_l_office_address_cancel).performClick();
        // Picking the result and then pressing cancel returns result code 1 with the address text
        // and coordinates under keyTextContent, KeyLat and KeyLng.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("上海市黄浦区人民大道200号", result.getStringExtra("keyTextContent"));
        assertEquals(31.23, result.getDoubleExtra("KeyLat", 0), 1e-9);
        assertEquals(121.47, result.getDoubleExtra("KeyLng", 0), 1e-9);
    }
}
