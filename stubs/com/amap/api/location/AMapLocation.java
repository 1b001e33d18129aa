// Stand-in for AMap location (com.amap.api.location): the served 5.5.0 jar locates in its own service
// (APSService), which Robolectric never runs, so no fix ever came back. This one asks the device's
// LocationManager and Geocoder. Only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/** A fix with the place it lies in. */
public class AMapLocation extends Location {
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(Location location) {
        super(location);
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
