/*
 * Robolectric tests that open the app's shared screens from hand-built intents and check what they
 * show, return or start. Several tests register endpoint payloads with the inherited data method
 * first. Each test then opens a screen through open and acts on its views. It asserts at once, or
 * it polls with waitFor until a network-driven change appears, such as the activity finishing or a
 * toast showing. find and layOut work as a pair: a RecyclerView only creates row views after it
 * has been measured and laid out, so layOut runs before find searches the rows. Static state such
 * as UserInfoSingleton, ShadowSettings and the IM client carries from step to step within a test,
 * so the order of calls matters.
 */
package com.solvalin.lawyer.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melrovel.library.pickerimage.activity.BasePicturePreviewActivity;
import com.melrovel.library.utils.FilePathUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.ServerTest;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.ui.activity.login.LoginActivity;
import com.solvalin.lawyer.ui.fragment.user.me.UMyFragment;
import com.solvalin.lawyer.ui.fragment.user.me.setting.PermisionSettingActivity;
import com.solvalin.lawyer.ui.fragment.user.me.data.ModifyPasswordFragment;
import com.solvalin.lawyer.ui.activity.user.MainUserActivity;
import com.solvalin.lawyer.utils.SharedPreUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;


/** The common screens, opened by their intents, against the stub server. */
public class CommonScreensTest extends ServerTest {

    /**
     * Builds the activity with the intent and drives it through setup (create, start, resume and
     * visible). It then idles the main looper so that any work the screen posted during startup
     * has run before the caller asserts.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The first view under root showing text. */
    static View find(View root, String text) {
        // Depth-first, pre-order search: a matching TextView is returned before its siblings are
        // visited, and null comes back when nothing under root matches. text must not be null,
        // since equals is called on it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String title(Activity activity) {
        // Reads the navigation bar title; a screen without tv_nav_bar_title makes findViewById
        // return null and this call throw.
        return ((TextView) activity.findViewById(R.id.tv_nav_bar_title)).getText().toString();
    }

    @Test
    public void everyFragmentTypeOpensWithItsTitle() {
        // titles is indexed by keyType minus one, so type 1 expects text_nickname and type 8
        // expects text_msg_push. Adding a type means growing both this array and the loop bound.
        int[] titles = {R.string.text_nickname, R.string.text_modify_password, R.string.text_modify_remark,
                R.string.text_personal_profile, R.string.text_add_reward, R.string.text_ques_supplementary,
                R.string.text_detail, R.string.text_msg_push};
        for (int type = 1; type <= 8; type++) {
            Intent intent = new Intent().putExtra("keyType", type).putExtra("keyId", "5");
            ReplaceFragmentActivity activity = open(ReplaceFragmentActivity.class, intent);
            assertEquals(activity.getString(titles[type - 1]), title(activity));
            // A non-null fragment in the container shows that each type placed its fragment, not
            // only that it set the title.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_replace_fragment) != null);
        }
    }

    @Test
    public void nicknameEmptyRefusedThenChanged() throws Exception {
        // Only the success of the nickname change call matters here, so its payload is null.
        data("Lawyer/Index/change_nickname", "null");
        ReplaceFragmentActivity activity = open(ReplaceFragmentActivity.class,
                new Intent().putExtra("keyType", 1).putExtra("keyName", "老王"));
        EditText entry = activity.findViewById(R.id.et_modify_text);
        // The keyName extra prefills the edit field.
        assertEquals("老王", entry.getText().toString());
        // Whitespace-only input counts as empty: the screen refuses it with a toast and stays
        // open.
        entry.setText("  ");
        activity.findViewById(R.id.btn_modify_text).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        entry.setText("小李");
        activity.findViewById(R.id.btn_modify_text).performClick();
        // The close follows the network reply, so the test polls with waitFor before it checks the
        // success toast.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meTabShowsTheNicknameSavedWhileAway() throws Exception {
        data("Lawyer/Index/uinfo", "{\"uinfo\":{\"nickname\":\"老王\"}}");
        // A bare AppCompatActivity hosts UMyFragment alone, so the test sees the fragment's own
        // reload without MainUserActivity around it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow adds the fragment synchronously, so its view, including tv_u_my_nickname,
        // exists on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, UMyFragment.newInstance()).commitNow();
        TextView nickname = host.get().findViewById(R.id.tv_u_my_nickname);
        waitFor(() -> "老王".equals(nickname.getText().toString()));
        // The payload changes while the fragment is on screen, so only a new fetch can show the
        // second nickname.
        data("Lawyer/Index/uinfo", "{\"uinfo\":{\"nickname\":\"小李\"}}");
        // Pausing and resuming the host also resumes the fragment, and that is when it must reload
        // the profile. Without that reload the label keeps the first nickname and the wait times
        // out.
        host.pause().resume();
        waitFor(() -> "小李".equals(nickname.getText().toString()));
    }

    @Test
    public void rewardPaidFromWalletCloses() throws Exception {
        data("Lawyer/Order/add_order_money", "null");
        ReplaceFragmentActivity activity = open(ReplaceFragmentActivity.class,
                new Intent().putExtra("keyType", 5).putExtra("keyOrderId", "9"));
        ((EditText) activity.findViewById(R.id.et_modify_text)).setText("20");
        // An amount of 20 is entered before submitting, and the submit brings up the pay dialog.
        activity.findViewById(R.id.btn_modify_text).performClick();
        // The dialog is shown through the first fragment's child fragment manager under the tag
        // pay_dialog. Idling lets that pending show complete; otherwise the lookup on the next
        // line returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("pay_dialog")).getDialog().findViewById(R.id.btn_pay_dialog_wallet).performClick();
        // Choosing the wallet button pays and closes the screen, so the test waits for the finish.
        waitFor(activity::isFinishing);
    }

    @Test
    public void replyShownAndAdopted() throws Exception {
        // answer_info supplies the reply text the screen must show, and accept_order_answer backs
        // the adopt click.
        data("Lawyer/Order/answer_info", "{\"nickname\":\"张律师\",\"content\":\"可以起诉\",\"createtime\":\"2024-05-01\"}");
        data("Lawyer/Order/accept_order_answer", "null");
        ReplaceFragmentActivity activity = open(ReplaceFragmentActivity.class,
                new Intent().putExtra("keyType", 7).putExtra("keyId", "3").putExtra("keyBoolean", true));
        TextView content = activity.findViewById(R.id.tv_adopt_reply_content);
        // The reply content arrives asynchronously, so the test waits for it before adopting.
        waitFor(() -> "可以起诉".equals(content.getText().toString()));
        activity.findViewById(R.id.btn_adopt_reply).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void cityPickedIsReturned() {
        PickerCityActivity activity = open(PickerCityActivity.class, new Intent());
        // The RecyclerView is the first child of index_layout_city; layOut gives it a tall fixed
        // size so the city's row is created and findable.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.index_layout_city)).getChildAt(0);
        layOut(list);
        find(list, "北京").performClick();
        // Picking returns result code 1 with the city name in keyCityName and finishes the picker.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("北京", shadowOf(activity).getResultIntent().getStringExtra("keyCityName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatedCityHeadsTheListAndIsPicked() {
        PickerCityActivity activity = open(PickerCityActivity.class, new Intent());
        // The geocoder is reached through two private fields, the activity's mLocationManager and
        // that object's mGeocoder. Renaming either breaks this lookup at run time, not at compile
        // time.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mLocationManager"), "mGeocoder");
        Address address = new Address(Locale.CHINA);
        address.setLocality("上海");
        // The shadow geocoder answers reverse lookups with this single address, whose locality is
        // the city expected in the list.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        // A GPS fix is fed to the system LocationManager. Its coordinates don't matter, since the
        // geocoder's answer is fixed.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        // Idling delivers the location update and any work it posts, so the located city is in the
        // list before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.index_layout_city)).getChildAt(0);
        layOut(list);
        find(list, "上海").performClick();
        assertEquals("上海", shadowOf(activity).getResultIntent().getStringExtra("keyCityName"));
    }

    /**
     * Native graphics mode makes Bitmap decoding and encoding real, so bytes that are not an image
     * fail to decode as they would on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notAPictureShowsTheFailureToast() throws Exception {
        // Three bytes that no image decoder accepts are written as p.png, the name the URL ends
        // with, so the save meets a file that is not a picture.
        Files.write(new File(dir.getRoot(), "p.png").toPath(), new byte[]{1, 2, 3});
        PicturePreviewActivity activity = open(PicturePreviewActivity.class,
                new Intent().putExtra(BasePicturePreviewActivity.KEY_IMAGE_URL, "https://img.example/p.png"));
        activity.findViewById(R.id.tv_picture_preview_save).performClick();
        // The failure is reported by a toast after the save work runs, so the test polls for it.
        waitFor(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void citySearchShowsNoResultLabel() {
        PickerCityActivity activity = open(PickerCityActivity.class, new Intent());
        EditText search = activity.findViewById(R.id.et_city_search);
        // A one-character prefix that matches cities shows the search result list.
        search.setText("北");
        // Idling runs any work the text change posted before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_search_result).getVisibility());
        // A query that matches nothing swaps in the no-result label and hides both lists, so
        // neither an empty result list nor the index stays visible.
        search.setText("北zzz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_search_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.index_layout_city).getVisibility());
    }

    @Test
    public void pictureSavedUnderDcim() throws Exception {
        // A 4x4 ARGB bitmap is encoded as PNG under the same file name, so this time the save
        // finds a decodable picture. The quality of 100 is ignored for PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir.getRoot(), "p.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra(BasePicturePreviewActivity.KEY_IMAGE_URL, "https://img.example/p.png");
        PicturePreviewActivity activity = open(PicturePreviewActivity.class, intent);
        activity.findViewById(R.id.tv_picture_preview_save).performClick();
        waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The copy lands in FilePathUtils' DCIM path under a p_ prefix with a .jpeg extension.
        // list returns null if that directory is missing, and its order is unspecified, so
        // saved[0] is only reliable while this is the only file there.
        String[] saved = new File(FilePathUtils.getInstance().getRootTakePhotoDCIMFilePath()).list();
        assertTrue(saved[0].startsWith("p_") && saved[0].endsWith(".jpeg"));
    }

    @Test
    public void webPagesLoadAndBackWalksHistory() {
        // WEB_TYPE_REGISTER sets the title and loads an html_info URL with type 2 and a time
        // segment. The check stops at time/, so whatever follows does not matter.
        WebActivity web = open(WebActivity.class, new Intent().putExtra("keyType", WebActivity.WEB_TYPE_REGISTER));
        assertEquals("用户协议", title(web));
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("html_info/type/2/time/"));

        // With keyUrl, the given address is loaded unchanged.
        web = open(WebActivity.class, new Intent().putExtra("keyUrl", "https://page.example/a"));
        view = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0);
        assertEquals("https://page.example/a", shadowOf(view).getLastLoadedUrl());
        // The shadow WebView reports that it can go back, so the back icon walks the page history
        // instead of closing the screen.
        shadowOf(view).setCanGoBack(true);
        web.findViewById(R.id.iv_nav_bar_back).performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The back text finishes the screen even while history remains.
        web.findViewById(R.id.tv_nav_bar_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void appPagesLoadFromTheApiHost() {
        String host = System.getProperty("lawyer.api.host");
        WebActivity web = open(WebActivity.class, new Intent().putExtra("keyType", WebActivity.WEB_TYPE_HELP_CENTER));
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0);
        // Help center loads html_info type 9 with no time segment, so the full URL is compared.
        // About us adds a time segment and is only prefix-checked.
        assertEquals(host + "/Lawyer/Index/html_info/type/9", shadowOf(view).getLastLoadedUrl());
        web = open(WebActivity.class, new Intent().putExtra("keyType", WebActivity.WEB_TYPE_ABOUT_US));
        view = (WebView) ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(host + "/Lawyer/Index/html_info/type/1/time/"));
    }

    private static void layOut(View view) {
        // Exact specs of 720 by 20000 pixels give a long list room to create many rows, because
        // RecyclerView only builds rows that fit. find cannot see rows that were never created.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    @Test
    public void systemMessagesShowTheirKindsOfRows() throws Exception {
        // Three rows of itemType 0, 1 and 7 exercise different row kinds, and the third carries
        // ans_nu 3 for a reply count.
        data("Lawyer/Index/system_message", "{\"list\":[{\"itemType\":0,\"message\":\"欢迎使用\",\"createtime\":\"05-01\"},"
                + "{\"itemType\":1,\"message\":\"合同纠纷\",\"createtime\":\"05-02\"},"
                + "{\"itemType\":7,\"message\":\"劳动仲裁\",\"ans_nu\":\"3\",\"createtime\":\"05-03\"}]}");
        // keyType 1 with keyId system opens the list whose title is checked next.
        SystemMessageActivity activity = open(SystemMessageActivity.class,
                new Intent().putExtra("keyType", 1).putExtra("keyId", "system"));
        assertEquals("系统消息", title(activity));
        View list = activity.findViewById(R.id.rcv_message_list);
        // Rows arrive from the network, so the adapter is polled until all three are in.
        waitFor(() -> ((RecyclerView) list).getAdapter().getItemCount() >= 3);
        layOut(list);
        assertTrue(find(list, "欢迎使用") != null);
        // The type 1 row is found by a label the payload does not contain, so that label comes
        // from the row kind's own layout or binding. The third row's label is built from ans_nu.
        assertTrue(find(list, "咨询") != null);
        assertTrue(find(list, "已回复(3)") != null);
    }

    @Test
    public void permissionRowsShowStateAndOpenSettings() {
        // Only the camera permission is granted, so the camera row and the record row must show
        // different labels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        PermissionSettingActivity activity = open(PermissionSettingActivity.class, new Intent());
        assertEquals("已开启", ((TextView) activity.findViewById(R.id.camera_tv)).getText().toString());
        assertEquals("去设置", ((TextView) activity.findViewById(R.id.tv_record)).getText().toString());
        activity.findViewById(R.id.relative_record).performClick();
        // Clicking the record row opens the system app details settings for this package,
        // addressed by a package: URI.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void floatingWindowRowFollowsTheSettingOnReturn() {
        // Both permission screens, PermissionSettingActivity and PermisionSettingActivity, must
        // keep the floating window row in step with the overlay setting.
        for (Class<? extends Activity> type : Arrays.asList(PermissionSettingActivity.class, PermisionSettingActivity.class)) {
            // ShadowSettings state is static, so each pass resets it to false before building the
            // screen.
            ShadowSettings.setCanDrawOverlays(false);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            TextView floating = screen.get().findViewById(R.id.tv_floating);
            assertEquals("去设置", floating.getText().toString());
            ShadowSettings.setCanDrawOverlays(true);
            // The label is re-read on resume, so returning after the overlay permission was
            // granted updates it.
            screen.pause().resume();
            assertEquals("已开启", floating.getText().toString());
        }
    }

    @Test
    public void lawyerSettingsOpenTheirPermissionScreen() {
        // With a saved user whose second value is 2, the permission row of the settings screen
        // starts PermissionSettingActivity by explicit component.
        UserInfoSingleton.getInstance().saveUserInfo("t", "2", "u");
        SystemSettingActivity activity = open(SystemSettingActivity.class, new Intent());
        activity.findViewById(R.id.tv_setting_permission).performClick();
        assertEquals(PermissionSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordRowOpensThePasswordEdit() {
        UserInfoSingleton.getInstance().saveUserInfo("t", "1", "u");
        SystemSettingActivity activity = open(SystemSettingActivity.class, new Intent());
        activity.findViewById(R.id.tv_setting_password).performClick();
        // The started intent is fed straight into a new ReplaceFragmentActivity, so the extras the
        // settings screen put on it must select ModifyPasswordFragment.
        ReplaceFragmentActivity edit = open(ReplaceFragmentActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(edit.getSupportFragmentManager().findFragmentById(R.id.fl_replace_fragment) instanceof ModifyPasswordFragment);
    }

    @Test
    public void logoutLandsOnLoginAndTheNextUserHasOnlyTheirChats() throws Exception {
        data("Lawyer/Login/loginout", "null");
        UserInfoSingleton.getInstance().saveUserInfo("t", "1", "u");
        // A stored IM token plus an opened user main screen bring the IM client up, so the logout
        // has a connection to drop.
        SharedPreUtils.getInstance().saveRongToken("u");
        open(MainUserActivity.class, new Intent());
        // A message from l1 arrives for the first user; it must not count for the next one.
        RongIMClient.getInstance().receiveMessage(Message.obtain("l1", Conversation.ConversationType.PRIVATE, null));
        SystemSettingActivity activity = open(SystemSettingActivity.class, new Intent());
        activity.findViewById(R.id.btn_setting_logout).performClick();
        waitFor(activity::isFinishing);
        // Logout must start LoginActivity, clear the saved token and leave the IM client
        // unconnected.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, UserInfoSingleton.getInstance().getGlobalUserToken());
        assertEquals(ConnectionStatus.UNCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

        // the next user signs in: their own IM token, one message of theirs on the dot
        data("Lawyer/Rongcloud/getToken", "{\"token\":\"u2\"}");
        // The new user's IM token comes from the getToken payload, and the test waits until the
        // client reports CONNECTED again.
        UserInfoSingleton.getInstance().saveUserInfo("t2", "1", "u2");
        MainUserActivity main = open(MainUserActivity.class, new Intent());
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        RongIMClient.getInstance().receiveMessage(Message.obtain("l2", Conversation.ConversationType.PRIVATE, null));
        ViewGroup tabs = main.findViewById(R.id.tab_bar_user_main);
        // The tab 1 dot reads 1: only the new user's message is counted, not the one received
        // before logout.
        assertEquals("1", ((TextView) tabs.getChildAt(1).findViewById(R.id.dpv_tab_bar_dot)).getText().toString());
    }
}
