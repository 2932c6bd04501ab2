/*
 * Shows whether each of several runtime permissions is granted, and sends the user to this app's
 * system details page to change them. The base activity's hooks bind the rows and labels, then
 * register this screen as the listener for the rows and the navigation bar. onResume reads every
 * grant state again, so the labels are current after the user returns from system settings. Each
 * row click opens the same app details page, not a page for one permission.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.hjq.permissions.XXPermissions;
import com.solvalin.lawyer.R;

/**
 * 权限设置
 */
public class PermissionSettingActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    /**
     * Clickable rows whose ids are all handled in widgetClick.
     */
    RelativeLayout camera_set, store_set, number_set, number_call, relative_record, relative_contact, relative_install, relative_floating;
    /**
     * Status labels written by checkPermissions; there are seven labels for the eight rows, and
     * the contact row has none.
     */
    TextView camera_tv, store_tv, number_tv, tv_call_phone, tv_record, tv_install, tv_floating;
    private NavigationBarLayout nav_take_tel_set;

    /**
     * This screen loads no data; everything shown comes from the grant checks in onResume.
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void onInitView() {

        camera_set = (RelativeLayout) findViewById(R.id.camera_set);
        store_set = (RelativeLayout) findViewById(R.id.store_set);
        camera_tv = (TextView) findViewById(R.id.camera_tv);
        store_tv = (TextView) findViewById(R.id.store_tv);
        number_tv = (TextView) findViewById(R.id.number_tv);
        number_set = (RelativeLayout) findViewById(R.id.number_set);
        nav_take_tel_set = findViewById(R.id.nav_take_tel_set);

        number_call = (RelativeLayout) findViewById(R.id.number_call);
        tv_call_phone = (TextView) findViewById(R.id.tv_call_phone);
        relative_record = (RelativeLayout) findViewById(R.id.relative_record);
        tv_record = (TextView) findViewById(R.id.tv_record);
        relative_contact = (RelativeLayout) findViewById(R.id.relative_contact);
        relative_install = (RelativeLayout) findViewById(R.id.relative_install);
        tv_install = (TextView) findViewById(R.id.tv_install);
        relative_floating = (RelativeLayout) findViewById(R.id.relative_floating);
        tv_floating = (TextView) findViewById(R.id.tv_floating);
    }

    @Override
    protected void onInitListener() {
        camera_set.setOnClickListener(this);
        store_set.setOnClickListener(this);
        number_set.setOnClickListener(this);
        number_call.setOnClickListener(this);
        relative_record.setOnClickListener(this);
        relative_contact.setOnClickListener(this);
        relative_install.setOnClickListener(this);
        relative_floating.setOnClickListener(this);
        nav_take_tel_set.setOnNavigationBarClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {

        // All eight row ids fall through to the same action, and any other id does nothing.
        switch (v.getId()) {
            case R.id.camera_set:
            case R.id.number_set:
            case R.id.store_set:
            case R.id.relative_contact:
            case R.id.relative_floating:
            case R.id.relative_install:
            case R.id.number_call:
            case R.id.relative_record:
                Intent intent = new Intent();
                // This settings action with a "package:" URI built from this app's package name
                // opens the system details page for this app.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the checks is printed, and the labels keep whatever text they already
        // had.
        try {
            checkPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each label gets the first fixed text when its check returns true and the second text
     * otherwise.
     */
    private void checkPermissions() {

        boolean isCamera=XXPermissions.isGranted(this, "android.permission.CAMERA");
        boolean isStore=XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE");
        // This location check is the one that sets number_tv below.
        boolean isLocation= XXPermissions.isGranted(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"});
        boolean isCall=XXPermissions.isGranted(this, "android.permission.CALL_PHONE");
        boolean isRecord=XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO");
        boolean isInstall=XXPermissions.isGranted(this, "android.permission.REQUEST_INSTALL_PACKAGES");
        boolean isFloating=XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW");

        camera_tv.setText(isCamera ? "已开启" : "去设置");
        store_tv.setText(isStore ? "已开启" : "去设置");
        number_tv.setText(isLocation ? "已开启" : "去设置");
        tv_call_phone.setText(isCall ? "已开启" : "去设置");
        tv_record.setText(isRecord ? "已开启" : "去设置");
        tv_install.setText(isInstall ? "已开启" : "去设置");
        tv_floating.setText(isFloating ? "已开启" : "去设置");

    }

    @Override
    public void onEditClick(View itemView) {

    }

    /**
     * Closes the screen; the back action needs nothing else.
     */
    @Override
    public void onBackClick(View backView) {
        finish();
    }
}
