/*
 * Lets the user pick a location to send. The shared location manager reports fixes to
 * onLocationChanged, which keeps the latest position and first address line. Until a place has
 * been picked, it also copies that fix into the result fields. Tapping the locate button copies
 * the latest fix in again. Confirming returns the picked coordinates, address and a static map
 * image link, then closes. The manager is set up and started in onInitData, gets its listener in
 * onInitListener and is released in onDestroy.
 */
package com.solvalin.lawyer.im.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.location.MyLocationManager;

/**
 * 位置选择的activity
 */
public class AMapsLocationActivity extends BaseTranBarActivity implements OnNavigationBarClickListener, MyLocationManager.MyLocationChangeListener {
    private NavigationBarLayout nav_amap_location;
    private TextView tv_amap_location_marker;
    private ImageView iv_amap_location_now;

    private ValueAnimator mAnimator;
    /**
     * The picked result that locationOk returns. mPoiResult stays null until a fix whose address
     * could be read has been picked, and onLocationChanged uses that as its test.
     */
    private double mLatResult;
    private double mLngResult;
    private String mPoiResult;

    /**
     * Latest fix from the location manager, kept apart from the picked result so the locate button
     * can go back to it.
     */
    private double mMyLat;
    private double mMyLng;
    private String mMyPoi;

    private MyLocationManager mLocationManager;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_amaps_location;
    }

    @Override
    protected void onInitView() {
        nav_amap_location = findViewById(R.id.nav_amap_location);
        tv_amap_location_marker = findViewById(R.id.tv_amap_location_marker);
        iv_amap_location_now = findViewById(R.id.iv_amap_location_now);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        initMap();
        // mLocationManager must be assigned here, because onInitListener registers this activity
        // on it.
        mLocationManager = MyLocationManager.getInstance(mContext);
        mLocationManager.initLocation();
        mLocationManager.startLocation();
    }

    @Override
    protected void onInitListener() {
        nav_amap_location.setOnNavigationBarClickListener(this);
        iv_amap_location_now.setOnClickListener(this);
        mLocationManager.setLocationChangeListener(this);
    }

    @Override
    protected void onInitSuccess() {
        super.onInitSuccess();
        // The confirm action starts disabled; myLocation enables it once a place has been copied
        // into the result.
        nav_amap_location.setNavBarEditTextEnable(false);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_amap_location_now:
                myLocation();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
        locationOk();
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



    /**
     * 我的位置
     */
    private void myLocation() {
        // Copies the latest fix into the result and shows its address; before any fix arrives
        // these are 0, 0 and null.
        mLatResult = mMyLat;
        mLngResult = mMyLng;
        mPoiResult = mMyPoi;
        tv_amap_location_marker.setText(mMyPoi);
        nav_amap_location.setNavBarEditTextEnable(true);
    }

    @Override
    public void onLocationChanged(Location location, Address address) {
        mMyLat = location.getLatitude();
        mMyLng = location.getLongitude();
        // Only the first address line is kept; when no address came with the fix, the place text
        // is null.
        mMyPoi = address == null ? null : address.getAddressLine(0);
        // the first place found is shown and picked
        if (mPoiResult == null) {
            // A fix with no address leaves mPoiResult null, so the next fix is picked again: a
            // first fix without an address followed by one with an address ends with the second
            // one shown.
            myLocation();
        }
    }


    /**
     * 位置确认
     */
    private void locationOk() {
        Intent intent = new Intent();
        // The thumb link is built from the same picked coordinates as lat and lng, so the image
        // and the values match.
        intent.putExtra("thumb", getMapUrl(mLatResult, mLngResult));
        intent.putExtra("lat", mLatResult);
        intent.putExtra("lng", mLngResult);
        intent.putExtra("poi", mPoiResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a static map image request that is centred on the point and has a marker there, with
     * longitude before latitude: lat 39.9 and lng 116.4 give location=116.4,39.9.
     */
    private String getMapUrl(double lat, double lng) {
        StringBuffer url = new StringBuffer();
        //请求主机地址Host
        url.append("http://restapi.amap.com/v3/staticmap?");
        //地图的中心点的位置信息
        url.append("location=" + lng + "," + lat);
        //缩放级别
        url.append("&zoom=16");
        //图片比例
        url.append("&scale=2");
        //图片大小
        url.append("&size=408*240");
        //markers表示坐标标注点
        url.append("&markers=mid,,A:" + lng + "," + lat);
        //请求key
        url.append("&key=YOUR_AMAP_API_KEY");
        return url.toString();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onInitData assigned the manager.
        if (mLocationManager != null) {
            mLocationManager.destroyLocation();
        }
        super.onDestroy();
    }

}
