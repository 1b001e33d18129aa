/*
 * Parcelable holder of a share result, so it can travel as an intent extra.
 */
package com.allavio.mall.common.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a share that the share-callback broadcast carries ("data" extra): whether it
 * succeeded and the extra parameters (JSON text) the sharing page attached.
 */
public class ShareCallBackBean implements Parcelable {
    private boolean success;
    private String param;

    public ShareCallBackBean() {
    }

    protected ShareCallBackBean(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. The boolean travels as one
        // byte, 1 for true, and any nonzero byte reads back as true.
        success = in.readByte() != 0;
        param = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(param);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR field, which Parcelable
     * requires.
     */
    public static final Creator<ShareCallBackBean> CREATOR = new Creator<ShareCallBackBean>() {
        @Override
        public ShareCallBackBean createFromParcel(Parcel in) {
            return new ShareCallBackBean(in);
        }

        @Override
        public ShareCallBackBean[] newArray(int size) {
            return new ShareCallBackBean[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
