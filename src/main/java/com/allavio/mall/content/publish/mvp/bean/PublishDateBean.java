/*
 * Holds a date value and its display text, and can be passed through a Parcel.
 */
package com.allavio.mall.content.publish.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishDateBean implements Parcelable {

    /**
     * date : 2020-10-10
     * show_data : 2020年10月10日
     */

    private String date;
    private String showData;

    public PublishDateBean() {
    }

    /**
     * Reads date and then showData, the order writeToParcel writes them; changing one order
     * without the other swaps the two values.
     */
    protected PublishDateBean(Parcel in) {
        date = in.readString();
        showData = in.readString();
    }

    /**
     * Factory Android uses to rebuild the bean, and arrays of it, from a Parcel.
     */
    public static final Creator<PublishDateBean> CREATOR = new Creator<PublishDateBean>() {
        @Override
        public PublishDateBean createFromParcel(Parcel in) {
            return new PublishDateBean(in);
        }

        @Override
        public PublishDateBean[] newArray(int size) {
            return new PublishDateBean[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowData() {
        return showData;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    @Override
    public int describeContents() {
        // Zero because the bean holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(showData);
    }
}
