// Stand-in for AMap location (com.amap.api.location): the served 5.5.0 jar locates in its own service
// (APSService), which Robolectric never runs, so no fix ever came back. This one asks the device's
// LocationManager and Geocoder. Only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Locates the device: the newest last-known fix of the LocationManager's enabled providers, with the
 * place names the Geocoder gives for it. The listener hears on the main thread, once or every interval.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    private void locate() {
        if (!option.onceLocation) {
            handler.postDelayed(locate, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(lastFix());
        }
    }

    private AMapLocation lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        if (newest == null) {
            return null;
        }
        AMapLocation location = new AMapLocation(newest);
        try {
            List<Address> places = new Geocoder(context).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
            if (places != null && !places.isEmpty()) {
                Address place = places.get(0);
                location.setProvince(place.getAdminArea());
                location.setCity(place.getLocality());
                location.setDistrict(place.getSubLocality());
                location.setAddress(place.getAddressLine(0));
            }
        } catch (IOException e) {
            // no geocoder on the device: the fix goes without place names
        }
        return location;
    }
}
