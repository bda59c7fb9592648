package com.beldeno.jjb.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test support for the staff screens: a signed-in person, the device's place (last known location
 * plus what the platform geocoder answers for it), and MainActivity started on top of them.
 * Tests that locate must run with {@code @Config(shadows = StaffWorld.PlaceGeocoder.class)}.
 */
public final class StaffWorld {
    private StaffWorld() {
    }

    /** The platform geocoder of the test device: answers the address set by {@link #locate}. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> list = new ArrayList<>();
            if (address != null && Math.abs(address.getLatitude() - latitude) < 1e-6
                    && Math.abs(address.getLongitude() - longitude) < 1e-6) {
                list.add(address);
            }
            return list;
        }

        @Resetter
        public static void reset() {
            address = null;
        }
    }

    /** Fresh seed data and settings, location permissions granted, the given person signed in. */
    public static IAppLocalConfig signIn(String phone, int role) {
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        IAppLocalConfig config = Backend.config();
        config.setToken(Backend.server().tokenFor(phone));
        config.setRole(role);
        return config;
    }

    /** The device was last located at lat/lng, which the geocoder places in city/district. */
    public static void locate(double lat, double lng, String city, String district) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setAdminArea("浙江省");
        address.setLocality(city);
        address.setSubLocality(district);
        address.setAddressLine(0, "浙江省" + city + district);
        PlaceGeocoder.address = address;
    }

    /** MainActivity started and shown, its first requests answered. */
    public static MainActivity main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup tabs = activity.findViewById(R.id.mMainLayout);
        Backend.await(() -> tabs.getChildCount() == 3, "the tabs");
        return activity;
    }

    /** Scrolls the list to its end, so that the load-more row is bound and asks for the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        row(rv, rv.getAdapter().getItemCount() - 1);
    }

    /** The text the list's default load-more row shows for its state (loading, failed or no more). */
    public static String loadMoreText(RecyclerView rv) {
        ViewGroup row = (ViewGroup) row(rv, rv.getAdapter().getItemCount() - 1);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) row.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The view of the list's row at position (adapter position), scrolled into sight and laid out. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
