/*
 * Shows whether the app holds each of several permission groups, and sends the user to the system
 * app-details settings screen when a row is tapped. onInitView binds the rows and labels.
 * onInitListener registers this activity for row and navigation bar clicks. onResume re-reads the
 * grants, so the labels update after the user returns from settings.
 */
package com.solvalin.lawyer.ui.fragment.user.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.hjq.permissions.XXPermissions;
import com.solvalin.lawyer.R;

public class PermisionSettingActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    RelativeLayout camera_set;
    TextView camera_tv;
    private NavigationBarLayout nav_take_tel_set;
    /**
     * These are the clickable rows. Each has a matching label in the TextView fields below.
     */
    RelativeLayout number_call, number_set, relative_contact, relative_floating, relative_install, relative_record, store_set;
    TextView number_tv, store_tv, tv_call_phone, tv_contact, tv_floating, tv_install, tv_record;


    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_permision_setting;
    }

    @Override
    protected void onInitView() {
        camera_set = findViewById(R.id.camera_set);
        store_set = findViewById(R.id.store_set);
        camera_tv = findViewById(R.id.camera_tv);
        store_tv = findViewById(R.id.store_tv);
        number_tv = findViewById(R.id.number_tv);
        number_set = findViewById(R.id.number_set);
        nav_take_tel_set = findViewById(R.id.nav_take_tel_set);
        number_call = findViewById(R.id.number_call);
        tv_call_phone = findViewById(R.id.tv_call_phone);
        relative_record = findViewById(R.id.relative_record);
        tv_record = findViewById(R.id.tv_record);
        relative_contact = findViewById(R.id.relative_contact);
        tv_contact = findViewById(R.id.tv_contact);
        relative_install = findViewById(R.id.relative_install);
        tv_install = findViewById(R.id.tv_install);
        relative_floating = findViewById(R.id.relative_floating);
        tv_floating = findViewById(R.id.tv_floating);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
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
        // Back presses on the navigation bar go to onBackClick, which finishes the activity.
        nav_take_tel_set.setOnNavigationBarClickListener(this);
    }

    @Override
    public void onEditClick(View v) {
    }

    @Override
    protected void widgetClick(View v) {
        // Clicks with any other id match no case and do nothing.
        switch (v.getId()) {
            // Opens the system app-details page for this package, addressed by a "package:" URI
            // built from the package name.
            case R.id.number_set:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                break;
            // All remaining rows open the same settings page, because grants can only be changed
            // there. onResume refreshes the labels when the user comes back.
            case R.id.number_call:
            case R.id.camera_set:
            case R.id.store_set:
            case R.id.relative_record:
            case R.id.relative_contact:
            case R.id.relative_floating:
            case R.id.relative_install:
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent2);
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the check is printed and swallowed, so resuming the screen does not
        // crash. The labels then keep their previous text.
        try {
            checkPermissions();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Each result picks one of two fixed labels: the first when the permission is granted, the
     * second when it is not, inviting the user into settings. Groups of two permissions are
     * checked in one call and shown on one row.
     */
    private void checkPermissions() {
        final boolean cameraGranted = XXPermissions.isGranted(this, "android.permission.CAMERA");
        final boolean storageGranted = XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        final boolean locationGranted = XXPermissions.isGranted(this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        final boolean callPhoneGranted = XXPermissions.isGranted(this, "android.permission.CALL_PHONE");
        final boolean recordAudioGranted = XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO");
        final boolean contactsGranted = XXPermissions.isGranted(this, "android.permission.READ_CONTACTS");
        final boolean floatingWindowGranted = XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW");
        // Passes an explicit array; this is the same varargs call as the others.
        final boolean installPackagesGranted = XXPermissions.isGranted(this, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"});

        this.camera_tv.setText(cameraGranted ? "已开启" : "去设置");
        this.store_tv.setText(storageGranted ? "已开启" : "去设置");
        // The location result is written to number_tv.
        this.number_tv.setText(locationGranted ? "已开启" : "去设置");
        this.tv_call_phone.setText(callPhoneGranted ? "已开启" : "去设置");
        this.tv_record.setText(recordAudioGranted ? "已开启" : "去设置");
        this.tv_contact.setText(contactsGranted ? "已开启" : "去设置");
        this.tv_floating.setText(floatingWindowGranted ? "已开启" : "去设置");
        this.tv_install.setText(installPackagesGranted ? "已开启" : "去设置");

    }
}
