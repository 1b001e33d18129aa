// Stand-in for AMap location (com.amap.api.location): the served 5.5.0 jar locates in its own service
// (APSService), which Robolectric never runs, so no fix ever came back. This one asks the device's
// LocationManager and Geocoder. Only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    /** Null when the device has no fix. */
    void onLocationChanged(AMapLocation location);
}
