/*
 * Robolectric tests for the map screens. Picking resolves a simulated GPS fix to an address line
 * and returns it, with its coordinates, as the activity result; preview shows the place name it is
 * started with.
 */
package com.solvalin.lawyer.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.solvalin.lawyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AMapsActivityTest {

    @Test
    public void pickingReturnsTheDevicePlace() {
        AMapsLocationActivity activity = Robolectric.buildActivity(AMapsLocationActivity.class).setup().get();
        // The Geocoder is reached by reading the activity's mLocationManager field and then its
        // mGeocoder field by name, so renaming either field breaks this test.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mLocationManager"), "mGeocoder");
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "上海市黄浦区人民大道200号");
        // The shadow Geocoder answers every reverse lookup with this one address.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling the main looper runs the work the fix and the lookup posted, before the marker is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("上海市黄浦区人民大道200号", ((TextView) activity.findViewById(R.id.tv_amap_location_marker)).getText().toString());
        // The confirm button is the navigation bar's edit view, and it must be enabled once a
        // place is known.
        View confirm = ((NavigationBarLayout) activity.findViewById(R.id.nav_amap_location)).getEditTextView();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("上海市黄浦区人民大道200号", result.getStringExtra("poi"));
        // The coordinates must round-trip through the result extras within 1e-9.
        assertEquals(31.23, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.47, result.getDoubleExtra("lng", 0), 1e-9);
    }

    @Test
    public void previewShowsThePlacePassed() {
        Intent intent = new Intent().putExtra("lat", 31.23).putExtra("lng", 121.47).putExtra("poi", "人民广场");
        AMapsPreviewActivity activity = Robolectric.buildActivity(AMapsPreviewActivity.class, intent).setup().get();
        assertEquals("人民广场", ((TextView) activity.findViewById(R.id.tv_amap_preview_marker)).getText().toString());
    }
}
