package com.allavio.mall.content.publish.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * Description:TODO 带有选择状态的标签样式bean
 * The older publisher's copy of com.allavio.bone.publish.ui.bean.LabelCheckBean (bone.publish builds
 * after this part, so this package keeps its own).
 */
public class LabelCheckBean extends BaseBean implements Parcelable {
    /**
     * 是否选中
     */
    private boolean isChecked;
    /**
     * ID
     */
    private String id;
    /**
     * 标题
     */
    private String title;

    public LabelCheckBean() {
    }

    public LabelCheckBean(JSONObject data) {
        parse(data);
    }

    /**
     * Read order must match writeToParcel exactly: checked byte, then id, then title.
     */
    protected LabelCheckBean(Parcel in) {
        isChecked = in.readByte() != 0;
        id = in.readString();
        title = in.readString();
    }

    /**
     * A null object leaves every field unchanged. A missing is_checked reads as false; a missing
     * id or title becomes null.
     */
    public void parse(JSONObject data){
        if(null == data){
            return;
        }
        setChecked(data.getBooleanValue("is_checked"));
        setId(data.getString("id"));
        setTitle(data.getString("title"));
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<LabelCheckBean> CREATOR = new Creator<LabelCheckBean>() {
        @Override
        public LabelCheckBean createFromParcel(Parcel in) {
            return new LabelCheckBean(in);
        }

        @Override
        public LabelCheckBean[] newArray(int size) {
            return new LabelCheckBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0; the reading constructor treats any nonzero byte as checked.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(id);
        dest.writeString(title);
    }
}
