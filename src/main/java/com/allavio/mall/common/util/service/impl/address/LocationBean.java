/*
 * Holds one place (id, name, type code, short and complete address, latitude, longitude and a
 * checked flag) and writes it field by field to a Parcel. The parcel constructor must read in
 * exactly the order writeToParcel writes: two strings, the int, two more strings, two doubles,
 * then the flag as one byte. cloneBean overwrites this instance in place, so code already holding
 * the reference picks up the new place.
 */
package com.allavio.mall.common.util.service.impl.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map or found by a search: its POI id, name, addresses and coordinates.
 * Travels between screens as a Parcelable intent extra ("address").
 */
public class LocationBean implements Parcelable {
    private String uid;
    private String name;
    private int type;
    private String address;
    private String completeAddress;
    private double latitude;
    private double longitude;
    private boolean checked;

    public LocationBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. Adding, removing or reordering a field on one
     * side only shifts every later value and corrupts the result.
     */
    protected LocationBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        type = in.readInt();
        address = in.readString();
        completeAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The boolean travels as a byte, and any non-zero byte reads as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeString(completeAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // Writes 1 for true and 0 for false, matching the read in the parcel constructor.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds instances through this field, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };

    /**
     * Copies every field of the given bean into this one, so holders of this object see the new
     * place.
     */
    public void cloneBean(LocationBean bean) {
        // A null source leaves every field unchanged.
        if (bean == null) {
            return;
        }
        uid = bean.uid;
        name = bean.name;
        type = bean.type;
        address = bean.address;
        completeAddress = bean.completeAddress;
        latitude = bean.latitude;
        longitude = bean.longitude;
        checked = bean.checked;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
