/*
 * Carries a link URL and can be passed through a Parcel.
 */
package com.allavio.mall.content.publish.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.allavio.mall.common.android.BaseBean;

/**
 * 链接详情信息
 */
public class LinkBean extends BaseBean implements Parcelable {
    /**
     * linkUrl : https://www.baidu.com
     */

    private String linkUrl;

    public LinkBean() {
    }


    protected LinkBean(Parcel in) {
        // Reads the single string written by writeToParcel; the read and write order must match.
        linkUrl = in.readString();
    }

    /**
     * Factory Android uses to rebuild the bean, and arrays of it, from a Parcel.
     */
    public static final Creator<LinkBean> CREATOR = new Creator<LinkBean>() {
        @Override
        public LinkBean createFromParcel(Parcel in) {
            return new LinkBean(in);
        }

        @Override
        public LinkBean[] newArray(int size) {
            return new LinkBean[size];
        }
    };

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only linkUrl is written, so any state held by BaseBean is not carried through the
        // Parcel.
        dest.writeString(linkUrl);
    }
}
