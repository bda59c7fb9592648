// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served; the real one
// talks to Baidu's servers through native code). This one is the device alone: start() posts one
// report to the main looper (no threads), which reads the platform's newest last known location from
// android.location.LocationManager and, when an address is wanted and android.location.Geocoder is
// present, the address parts for it. The coordinates are the platform's own (coorType "wgs84"); no
// conversion to Baidu's systems is made. With no location to be had, the report carries no
// coordinates and locType BDLocation.TypeCriteriaException. Listeners registered after start() but
// before the report still get it.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean reportPending;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        started = true;
        if (!reportPending) {
            reportPending = true;
            handler.post(this::report);
        }
    }

    public void stop() {
        started = false;
    }

    private void report() {
        reportPending = false;
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location last = lastKnownLocation();
        if (last == null) {
            result.setLocType(BDLocation.TypeCriteriaException);
            return result;
        }
        result.setLatitude(last.getLatitude());
        result.setLongitude(last.getLongitude());
        result.setRadius(last.getAccuracy());
        result.setCoorType("wgs84");
        result.setLocType(LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress) {
            fillAddress(result, last);
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location newest = null;
        for (String provider : providers) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or no such provider on this device
            }
        }
        return newest;
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(BDLocation result, Location last) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            result.setAddrStr(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
            result.setCountry(a.getCountryName());
            result.setProvince(a.getAdminArea());
            result.setCity(a.getLocality());
            result.setDistrict(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
            result.setStreet(a.getThoroughfare());
        } catch (Exception e) {
            // no address service answered: the fix is reported without address parts
        }
    }
}
