/*
 * Holds one entry of an icon list: icon, label, value, and reminder intervals in months and days,
 * all kept as strings. It is filled from JSON through parse, or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor handle the five fields in the same order, and they must
 * stay in matching order.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/*
 *
 *                 "label": "疫苗",
 *                 "value": "20",
 *                 "remind_interval_month": "10",
 *                 "remind_interval_day": "3"
 */
public class IconBean extends BaseBean implements Parcelable {
    /**
     * All five are null until parsed; the JSON sample above the class shows that value and the
     * intervals arrive as numeric strings.
     */
    private String icon, label, value, remindIntervalMonth, remindIntervalDay;

    public IconBean() {
    }

    /**
     * A null json leaves all five fields null instead of failing in parse.
     */
    public IconBean(JSONObject json) {
        if (json == null) {
            return;
        }
        parse(json);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; if the two orders differ, values
     * land in the wrong fields, such as month and day swapped.
     */
    protected IconBean(Parcel in) {
        icon = in.readString();
        label = in.readString();
        value = in.readString();
        remindIntervalMonth = in.readString();
        remindIntervalDay = in.readString();
    }

    /**
     * Expects a non-null json, which only the JSON constructor checks; a missing key sets that
     * field to null.
     */
    public void parse(JSONObject json) {
        final String icon = json.getString("icon");
        setIcon(icon);

        final String label = json.getString("label");
        setLabel(label);

        final String value = json.getString("value");
        setValue(value);

        // The day value is read before the month here, which is harmless because the JSON is
        // looked up by key, not by position.
        final String remindIntervalDay = json.getString("remind_interval_day");
        setRemindIntervalDay(remindIntervalDay);

        final String remindIntervalMonth = json.getString("remind_interval_month");
        setRemindIntervalMonth(remindIntervalMonth);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRemindIntervalMonth(String remindIntervalMonth) {
        this.remindIntervalMonth = remindIntervalMonth;
    }

    public void setRemindIntervalDay(String remindIntervalDay) {
        this.remindIntervalDay = remindIntervalDay;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getRemindIntervalMonth() {
        return remindIntervalMonth;
    }

    public String getRemindIntervalDay() {
        return remindIntervalDay;
    }

    /**
     * Android uses this creator to rebuild IconBean objects and arrays from a Parcel.
     */
    public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
        @Override
        public IconBean createFromParcel(Parcel in) {
            return new IconBean(in);
        }

        @Override
        public IconBean[] newArray(int size) {
            return new IconBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is icon, label, value, month, day, and it must match the Parcel constructor.
        parcel.writeString(icon);
        parcel.writeString(label);
        parcel.writeString(value);
        parcel.writeString(remindIntervalMonth);
        parcel.writeString(remindIntervalDay);
    }
}
