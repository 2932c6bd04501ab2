/*
 * Shows a sent location. onInitData reads the latitude, longitude and place text from the
 * launching intent and puts the text on the marker label; the back button closes the screen.
 */
package com.solvalin.lawyer.im.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;

public class AMapsPreviewActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {
    private NavigationBarLayout nav_amap_preview;
    private TextView tv_amap_preview_marker;
    private double lat;
    private double lng;
    private String poi;
    private Handler handler;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_amaps_preview;
    }

    @Override
    protected void onInitView() {
        nav_amap_preview = findViewById(R.id.nav_amap_preview);
        tv_amap_preview_marker = findViewById(R.id.tv_amap_preview_marker);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Coordinates missing from the intent are read as 0, so an intent without them gives the
        // point 0, 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        // The place text comes through the base class helper and is put on the label unchanged.
        poi = getStringExtra("poi");
        tv_amap_preview_marker.setText(poi);
        initMap();
    }

    @Override
    protected void onInitListener() {
        nav_amap_preview.setOnNavigationBarClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    private void initMap() {
    }


}
