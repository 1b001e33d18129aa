/*
 * Holds a reminder entry: an icon, a reminder name, day and month interval strings and a time.
 * Android can pass it between components as a Parcelable, and copyData overwrites this instance
 * from another.
 */
package com.allavio.bone.publish.ui.widget.main.bean.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;

public class PublishContentTipBean implements Parcelable {
    private IconBean iconBean;
    private String remindName;
    private String intervalDay;
    private String intervalMonth;
    private String time;
    public PublishContentTipBean(){}

    /**
     * Reads the icon, time, month interval, day interval and then the name, the exact order
     * writeToParcel uses. The four strings are read by position, so swapping two of them in only
     * one place silently exchanges their values.
     */
    protected PublishContentTipBean(Parcel in) {
        iconBean = in.readParcelable(IconBean.class.getClassLoader());
        time = in.readString();
        intervalMonth = in.readString();
        intervalDay = in.readString();
        remindName = in.readString();
    }

    /**
     * The static factory Android requires to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PublishContentTipBean> CREATOR = new Creator<PublishContentTipBean>() {
        @Override
        public PublishContentTipBean createFromParcel(Parcel in) {
            return new PublishContentTipBean(in);
        }

        @Override
        public PublishContentTipBean[] newArray(int size) {
            return new PublishContentTipBean[size];
        }
    };

    public void setIconBean(IconBean iconBean) {
        this.iconBean = iconBean;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIntervalMonth(String intervalMonth) {
        this.intervalMonth = intervalMonth;
    }

    public void setIntervalDay(String intervalDay) {
        this.intervalDay = intervalDay;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public IconBean getIconBean() {
        return iconBean;
    }

    public String getTime() {
        return time;
    }

    public String getIntervalMonth() {
        return intervalMonth;
    }

    public String getIntervalDay() {
        return intervalDay;
    }

    public String getRemindName() {
        return remindName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order differs from the field declaration order, and the Parcel constructor
        // relies on it.
        dest.writeParcelable(iconBean, flags);
        dest.writeString(time);
        dest.writeString(intervalMonth);
        dest.writeString(intervalDay);
        dest.writeString(remindName);
    }

    /**
     * Copies all five fields by reference, so afterwards both beans share the same IconBean.
     */
    public void copyData(PublishContentTipBean tipBean) {
        setIconBean(tipBean.getIconBean());
        setRemindName(tipBean.getRemindName());
        setIntervalDay(tipBean.getIntervalDay());
        setIntervalMonth(tipBean.getIntervalMonth());
        setTime(tipBean.getTime());
    }
}
