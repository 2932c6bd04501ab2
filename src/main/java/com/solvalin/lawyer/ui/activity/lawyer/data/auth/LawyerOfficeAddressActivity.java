/*
 * Lets the user search for an office address and hand the picked place back to the calling screen.
 * Each edit to the address field resets the page counter and reschedules a search on a Handler 300
 * ms later. The search asks a Geocoder for addresses matching the field text, and the list's
 * load-more repeats the query with a limit ten larger. Tapping a result stores its first address
 * line and coordinates, then writes that line into the field without starting a new search. The
 * cancel view closes the screen, returning the stored place as the result when one was picked.
 */
package com.solvalin.lawyer.ui.activity.lawyer.data.auth;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.listview.AutoLoadMoreListView;
import com.melrovel.library.ui.widget.textview.BorderTextView;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.listview.AddressPoiAdapter;
import com.solvalin.lawyer.common.location.MyLocationManager;

import java.util.List;

public class LawyerOfficeAddressActivity extends BaseTranBarActivity implements MyLocationManager.MyLocationChangeListener, AutoLoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener {
    private BorderTextView tv_l_office_address_city;
    private TextView tv_l_office_address_cancel;
    private EditText et_lawyer_office_address;
    private AutoLoadMoreListView lv_address_poi_result;
    private ImageView iv_lawyer_office_current_location;
    private ContentLoadingProgressBar progress_address_poi;
    private AddressPoiAdapter mPoiAdapter;
    private ValueAnimator mAnimator;
    private MyLocationManager mLocationManager;
    private String mCityCode;
    private double mLocationLat;
    private double mLocationLng;
    private String mLocationResult;
    /**
     * mLatResult, mLngResult and mPoiResult are set only in onItemClick; locationOk returns them
     * to the caller.
     */
    private double mLatResult;
    private double mLngResult;
    private String mPoiResult;
    /**
     * Count of ten-result pages already requested. Each text change resets it to 0, and doSearch
     * pre-increments it, so a fresh search asks for 10 results and later load-mores ask for 20,
     * then 30.
     */
    private int mPage;
    private Geocoder mGeocoder;

    @Override
    protected void onInitView() {
        tv_l_office_address_city = findViewById(R.id.tv_l_office_address_city);
        tv_l_office_address_cancel = findViewById(R.id.tv_l_office_address_cancel);
        et_lawyer_office_address = findViewById(R.id.et_lawyer_office_address);
        lv_address_poi_result = findViewById(R.id.lv_address_poi_result);
        iv_lawyer_office_current_location = findViewById(R.id.iv_lawyer_office_current_location);
        progress_address_poi = findViewById(R.id.progress_address_poi);
        mPoiAdapter = new AddressPoiAdapter(mContext);
        lv_address_poi_result.setAdapter(mPoiAdapter);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mCityCode = getStringExtra("keyCityID");
        initMap();
        mLocationManager = MyLocationManager.getInstance(mContext);
        mLocationManager.initLocation();
        // manage edit text content
        et_lawyer_office_address.addTextChangedListener(onInputTextWatcher);
        // Caller-supplied text is set after the watcher is attached, so setText itself schedules a
        // search for it. With no text, a location fix is started instead.
        if (StringUtils.isEmpty(getStringExtra("keyTextContent"))) {
            startLocation();
        } else {
            et_lawyer_office_address.setText(getStringExtra("keyTextContent"));
            et_lawyer_office_address.setSelection(et_lawyer_office_address.length());
        }
    }

    /**
     * start location.
     */
    private void startLocation() {
        progress_address_poi.show();
        // Any running location request is stopped before a new one starts.
        mLocationManager.stopLocation();
        mLocationManager.startLocation();
    }

    @Override
    protected void onInitListener() {
        tv_l_office_address_city.setOnClickListener(this);
        tv_l_office_address_cancel.setOnClickListener(this);
        iv_lawyer_office_current_location.setOnClickListener(this);
        mLocationManager.setLocationChangeListener(this);
        lv_address_poi_result.setOnLoadMoreListener(this);
        lv_address_poi_result.setOnItemClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            // The cancel view also confirms: locationOk returns the picked address when there is
            // one.
            case R.id.tv_l_office_address_cancel:
                locationOk();
                break;

            case R.id.iv_lawyer_office_current_location:
                myLocation();
                break;

            default:
                break;
        }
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

    private TextWatcher onInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A new query starts from the first page.
            mPage = 0;
            // Dropping the pending search before posting a new one means a burst of keystrokes
            // yields one search, for the final text. For example, typing "abc" within 300 ms posts
            // three messages, but only the one after "c" survives to run.
            if (mHandler.hasMessages(MSG_WHAT_SEARCH)) {
                mHandler.removeMessages(MSG_WHAT_SEARCH);
            }
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_SEARCH, DELAY);
        }
    };

    private final int MSG_WHAT_SEARCH = 1;
    private final long DELAY = 300L;
    /**
     * Created without a Looper, so it runs on the thread that built the activity and can touch the
     * views. Every message, whatever its what value, shows the progress bar and searches.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progress_address_poi.show();
            doSearch();
        }
    };

    /**
     * set edit text location
     */
    private void setEditTextLocation() {
        // modify edit text content
        et_lawyer_office_address.removeTextChangedListener(onInputTextWatcher);
        et_lawyer_office_address.setText(mPoiResult);
        if (!StringUtils.isEmpty(mPoiResult)) {
            et_lawyer_office_address.setSelection(mPoiResult.length());
        }
        et_lawyer_office_address.addTextChangedListener(onInputTextWatcher);
    }

    /**
     * return the chosen address to the caller
     */
    private void locationOk() {
        // Without a picked result, the activity closes with no result data.
        if (StringUtils.isEmpty(mPoiResult)) {
            finish();
            return;
        }

        // finish
        Intent data = new Intent();
        data.putExtra("KeyLat", mLatResult);
        data.putExtra("KeyLng", mLngResult);
        data.putExtra("keyTextContent", mPoiResult);
        // The caller receives result code 1 with the extras KeyLat, KeyLng and keyTextContent.
        setResult(1, data);
        finish();
    }

    @Override
    public void onLoadMore() {
        doSearch();
    }

    private void doSearch() {
        // An empty field hides the list and the progress bar and returns before mPage is
        // incremented, so the next search starts again at 10 results.
        if (StringUtils.isEmpty(StringUtils.getEditTextString(et_lawyer_office_address.getText()))) {
            if (lv_address_poi_result.getVisibility() == View.VISIBLE) {
                lv_address_poi_result.setVisibility(View.GONE);
            }
            progress_address_poi.hide();
            return;
        }

        // search
        if (StringUtils.isEmpty(mCityCode)) {
            mCityCode = "";
        }
        // each load-more asks the Geocoder for ten places more
        mGeocoder.getFromLocationName(StringUtils.getEditTextString(et_lawyer_office_address.getText()), ++mPage * 10, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                // The listener's results are applied to the views through runOnUiThread.
                runOnUiThread(() -> {
                    progress_address_poi.hide();
                    lv_address_poi_result.setVisibility(View.VISIBLE);
                    mPoiAdapter.setData(addresses);
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(progress_address_poi::hide);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address address = mPoiAdapter.getItem(position);
        mPoiResult = address.getAddressLine(0);
        mLatResult = address.getLatitude();
        mLngResult = address.getLongitude();
        setEditTextLocation();
    }

    @Override
    public void onLocationChanged(Location location, Address address) {
        progress_address_poi.hide();
    }

    private void myLocation() {
    }

    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.destroyLocation();
        }
        if (mHandler != null) {
            // Removing all pending messages keeps a delayed search from running after the activity
            // is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initMap() {
        mGeocoder = new Geocoder(mContext);
    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_lawyer_office_address;
    }
}
