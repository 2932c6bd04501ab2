package com.solvalin.lawyer.common.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.melrovel.library.utils.LogUtils;

import java.io.IOException;
import java.util.List;

/**
 * The device's location for the screens that need the current place: fixes from the framework's
 * LocationManager, the place for a fix from Geocoder. Each screen gets its own instance and
 * destroys it when it closes.
 */
public class MyLocationManager implements LocationListener {
    private final Context mContext;
    private final LocationManager mLocationManager;
    private Geocoder mGeocoder;
    private MyLocationChangeListener mListener;

    private MyLocationManager(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static MyLocationManager getInstance(Context context) {
        return new MyLocationManager(context);
    }

    public void initLocation() {
        mGeocoder = new Geocoder(mContext);
    }

    /** Asks every enabled provider for updates, delivered on the main thread. */
    public void startLocation() {
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                mLocationManager.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            LogUtils.e("location permission missing: " + e.getMessage());
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }

    public void destroyLocation() {
        stopLocation();
        mListener = null;
    }

    public void setLocationChangeListener(MyLocationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        Address address = null;
        try {
            List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (IOException e) {
            LogUtils.e("geocoder: " + e.getMessage());
        }
        if (mListener != null) {
            mListener.onLocationChanged(location, address);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface MyLocationChangeListener {
        /** A new fix; address is the Geocoder's place for it, null when it knows none. */
        default void onLocationChanged(Location location, Address address) {
        }
    }
}
