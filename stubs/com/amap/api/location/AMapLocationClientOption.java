// Stand-in for AMap location (com.amap.api.location): the served 5.5.0 jar locates in its own service
// (APSService), which Robolectric never runs, so no fix ever came back. This one asks the device's
// LocationManager and Geocoder. Only the members this app calls.
package com.amap.api.location;

/** How the client locates: once or every interval. */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    long interval = 2000;
    long httpTimeOut = 30000;
    boolean onceLocationLatest;
    boolean gpsFirst;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeoutMs) {
        httpTimeOut = timeoutMs;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean first) {
        gpsFirst = first;
        return this;
    }
}
