/*
 * Holds two strings, a default value and a parameter value, and implements Parcelable so the pair
 * can be carried in an Intent or Bundle and rebuilt on the other side.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import android.os.Parcel;
import android.os.Parcelable;

public class BankResultBean implements Parcelable {

    private String defaultValue;
    private String paramValue;

    public BankResultBean() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other swaps the two values.
     */
    protected BankResultBean(Parcel in) {
        defaultValue = in.readString();
        paramValue = in.readString();

    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays of this class
     * from a Parcel.
     */
    public static final Creator<BankResultBean> CREATOR = new Creator<BankResultBean>() {
        @Override
        public BankResultBean createFromParcel(Parcel in) {
            return new BankResultBean(in);
        }

        @Override
        public BankResultBean[] newArray(int size) {
            return new BankResultBean[size];
        }
    };

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultValue);
        dest.writeString(paramValue);
    }
}
