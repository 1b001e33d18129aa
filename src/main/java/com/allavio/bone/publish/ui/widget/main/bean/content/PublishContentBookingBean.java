/*
 * Holds a booking entry of an icon, a money amount and a time, all kept as given. Android can pass
 * it between components as a Parcelable, and copyData overwrites it field by field from another
 * instance.
 */
package com.allavio.bone.publish.ui.widget.main.bean.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;

public class PublishContentBookingBean implements Parcelable {
    private IconBean iconBean;
    private String money;
    private String time;
    public PublishContentBookingBean(){}
    public PublishContentBookingBean(IconBean iconBean, String money, String time) {
        this.iconBean = iconBean;
        this.money = money;
        this.time = time;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (icon, money, time). Changing
     * one order without the other mixes up the two strings.
     */
    protected PublishContentBookingBean(Parcel in) {
        iconBean = in.readParcelable(IconBean.class.getClassLoader());
        money = in.readString();
        time = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<PublishContentBookingBean> CREATOR = new Creator<PublishContentBookingBean>() {
        @Override
        public PublishContentBookingBean createFromParcel(Parcel in) {
            return new PublishContentBookingBean(in);
        }

        @Override
        public PublishContentBookingBean[] newArray(int size) {
            return new PublishContentBookingBean[size];
        }
    };

    public void setIconBean(IconBean iconBean) {
        this.iconBean = iconBean;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public IconBean getIconBean() {
        return iconBean;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor relies on.
        dest.writeParcelable(iconBean, flags);
        dest.writeString(money);
        dest.writeString(time);
    }

    /**
     * Copies references, not contents, so the icon object becomes shared with the source bean.
     */
    public void copyData(PublishContentBookingBean bookingBean) {
        setIconBean(bookingBean.getIconBean());
        setMoney(bookingBean.getMoney());
        setTime(bookingBean.getTime());
    }
}
