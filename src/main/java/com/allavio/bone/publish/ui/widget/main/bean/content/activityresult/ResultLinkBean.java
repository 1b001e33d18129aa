/*
 * Carries a single link URL between Android components by implementing Parcelable. The parcel
 * holds only that string: writeToParcel writes it, the protected constructor reads it back, and
 * CREATOR calls that constructor when the system rebuilds the object.
 */
package com.allavio.bone.publish.ui.widget.main.bean.content.activityresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.allavio.mall.common.android.BaseBean;

public class ResultLinkBean extends BaseBean implements Parcelable {
    private String linkUrl;

    public ResultLinkBean() {

    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; with one string field, a
     * single readString restores the whole state.
     */
    protected ResultLinkBean(Parcel in) {
        linkUrl = in.readString();
    }

    public static final Parcelable.Creator<ResultLinkBean> CREATOR = new Parcelable.Creator<ResultLinkBean>() {
        @Override
        public ResultLinkBean createFromParcel(Parcel in) {
            return new ResultLinkBean(in);
        }

        @Override
        public ResultLinkBean[] newArray(int size) {
            return new ResultLinkBean[size];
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
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkUrl);
    }
}
