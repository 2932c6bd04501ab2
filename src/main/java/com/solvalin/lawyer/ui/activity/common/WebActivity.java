/*
 * Loads a web page into a WebViewLayout, with the page and the nav bar title chosen by the int
 * extra keyType. Each known type maps to an app page, either a fixed address or one built by
 * CommonApiIO.getHtml from a page code, and these pass through MainApiIO.toHost before loading.
 * Any other type loads the keyUrl extra unchanged. Back, from the hardware key or from any nav bar
 * view except its back text, first steps back through the page history and finishes only when
 * there is none left.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.webview.WebViewLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.io.api.MainApiIO;

public class WebActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    /**
     * These are the values of keyType. WEB_TYPE_DEFAULT is also the fallback when the extra is
     * missing, and it loads the caller's URL just as any value without a case does.
     */
    public static final int WEB_TYPE_DEFAULT = 0;

    public static final int WEB_TYPE_REGISTER = 1;

    public static final int WEB_TYPE_ABOUT_US = 2;

    public static final int WEB_TYPE_HELP_CENTER = 3;

    public static final int WEB_TYPE_VIP_SERVICE_AGREEMENT = 4;

    public static final int WEB_TYPE_CALL_HELP = 5;

    public static final int WEB_TYPE_V_AUTH_AGREEMENT = 6;

    public static final int WEB_TYPE_LAWYER_KNOWS = 7;

    public static final int WEB_TYPE_PRIVACY_AGREEMENT = 8;

    public static final int WEB_TYPE_PRIVACY_PERMISION = 9;

    public static final int WEB_TYPE_PRIVACY_INFO = 16;

    public static final int WEB_TYPE_PRIVACY_SDK = 17;

    public static final int WEB_TYPE_PRIVACY_PEOPLE = 18;

    public static final int WEB_TYPE_PUBLIC_ANSWER_AGREEMENT = 19;

    private NavigationBarLayout nav_bar_web;

    private WebViewLayout fl_webview;

    /**
     * The type, id and URL come from the launching intent in setWebData, and every matched type
     * then overwrites mWebUrl.
     */
    private int mWebType;

    private String mId;

    private String mWebUrl;

    @Override
    protected void onInitView() {
        nav_bar_web = findViewById(R.id.nav_bar_web);
        fl_webview = findViewById(R.id.fl_webview);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // The web view is added before setWebData because setWebData ends by loading a URL into
        // it.
        fl_webview.addWebView();
        setWebData();
    }

    @Override
    protected void onInitListener() {
        nav_bar_web.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        // Only the nav bar's back text view closes the activity outright. Any other view reported
        // as a back click steps back through the web history first.
        if (v.getId() == R.id.tv_nav_bar_back) {
            finish();
        } else {
            doFinish();
        }
    }

    @Override
    public void onEditClick(View v) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_web;
    }

    private void setWebData() {
        Intent intent = getIntent();
        // A missing keyType reads as WEB_TYPE_DEFAULT, so an intent that sets only keyUrl loads
        // the caller's page and sets no title.
        mWebType = intent.getIntExtra("keyType", WEB_TYPE_DEFAULT);
        mId = intent.getStringExtra("keyId");
        mWebUrl = intent.getStringExtra("keyUrl");
        switch (mWebType) {
            // The register, lawyer-knows and about-us pages get their address from getHtml with
            // the codes "2", "3" and "1". The other matched types use fixed addresses.
            case WEB_TYPE_REGISTER:
                nav_bar_web.setNavBarTitle(R.string.text_user_agreement);
                mWebUrl = CommonApiIO.getInstance().getHtml("2");
                break;
            case WEB_TYPE_VIP_SERVICE_AGREEMENT:
                nav_bar_web.setNavBarTitle(R.string.text_vip_service_agreement);
                mWebUrl = "https://api.consult-service.example/help_call/xw_agreement_vip.html";
                break;
            case WEB_TYPE_CALL_HELP:
                nav_bar_web.setNavBarTitle(R.string.text_call_help);
                mWebUrl = "https://api.consult-service.example/help_call/index.html";
                break;
            case WEB_TYPE_V_AUTH_AGREEMENT:
                nav_bar_web.setNavBarTitle(R.string.text_v_auth_agreement);
                mWebUrl = "https://api.consult-service.example/help_call/v_auth_agreement.html";
                break;
            case WEB_TYPE_LAWYER_KNOWS:
                nav_bar_web.setNavBarTitle(R.string.text_lawyer_must_know);
                mWebUrl = CommonApiIO.getInstance().getHtml("3");
                break;
            case WEB_TYPE_HELP_CENTER:
                nav_bar_web.setNavBarTitle(R.string.text_help_center);
                mWebUrl = "https://api.consult-service.example/Lawyer/Index/html_info/type/9";
                break;
            case WEB_TYPE_ABOUT_US:
                nav_bar_web.setNavBarTitle(R.string.text_about_us);
                mWebUrl = CommonApiIO.getInstance().getHtml("1");
                break;
            case WEB_TYPE_PRIVACY_AGREEMENT:
                nav_bar_web.setNavBarTitle(R.string.text_privacy_agreement);
                mWebUrl = "https://api.consult-service.example/v1.0/app/agreement/7";
                break;
            case WEB_TYPE_PRIVACY_INFO:
                nav_bar_web.setNavBarTitle(R.string.text_privacy_info);
                mWebUrl = "https://api.consult-service.example/v1.0/app/agreement/23";
                break;
            case WEB_TYPE_PRIVACY_PERMISION:
                nav_bar_web.setNavBarTitle(R.string.text_privacy_permission);
                mWebUrl = "https://api.consult-service.example/v1.0/app/agreement/21";
                break;
            case WEB_TYPE_PRIVACY_SDK:
                nav_bar_web.setNavBarTitle(R.string.text_privacy_sdk);
                mWebUrl = "https://api.consult-service.example/v1.0/app/agreement/22";
                break;
            case WEB_TYPE_PRIVACY_PEOPLE:
                nav_bar_web.setNavBarTitle(R.string.text_privacy_policy_des5);
                mWebUrl = "https://api.consult-service.example/v1.0/app/agreement/28";
                break;
            case WEB_TYPE_PUBLIC_ANSWER_AGREEMENT:
                nav_bar_web.setNavBarTitle(R.string.text_law_service_take_order_need_know);
                mWebUrl = "https://api.consult-service.example/v1.0/app/agreement/34";
                break;
            default:
                // The caller's URL is loaded as given; the app's own addresses above take the
                // host swap of MainApiIO (lawyer.api.host).
                loadUrl();
                return;
        }
        // This line runs only for matched types, because the default case has already returned.
        // The result of toHost is converted back to a String for loadUrl.
        mWebUrl = MainApiIO.toHost(mWebUrl).toString();
        loadUrl();
    }

    private void loadUrl() {
        // A null URL, for example the default type arriving without keyUrl, leaves the web view
        // blank instead of loading anything.
        if (mWebUrl != null) {
            fl_webview.loadUrl(mWebUrl);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed so that it walks back through the page history before
        // leaving, the same as doFinish does from the nav bar.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doFinish() {
        if (fl_webview.canGoBack()) {
            fl_webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy. The null check covers a destroy that
        // happens before onInitView has set the field.
        if (fl_webview != null) {
            fl_webview.destroyWebView();
        }
        super.onDestroy();

    }
}
