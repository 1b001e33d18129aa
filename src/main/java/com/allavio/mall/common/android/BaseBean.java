/*
 * Base list item that carries a layout type for multi-type adapters, a checked flag, a divider
 * flag and the item's list index, and can be passed through a Parcel. getItemType hands viewType
 * to the adapter. The parcel constructor reads the four fields in exactly the order writeToParcel
 * writes them.
 */
package com.allavio.mall.common.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 自建基类BaseBean类
 */
public class BaseBean implements MultiItemEntity, Parcelable {
    /**
     * Defaults to 0, that is COMMON_VIEW_TYPE_0, unless set through the constructor or
     * setViewType.
     */
    protected int viewType;
    public static final int COMMON_VIEW_TYPE_0 = 0;
    public static final int COMMON_VIEW_TYPE_1 = 1;
    public static final int COMMON_VIEW_TYPE_2 = 2;
    public static final int COMMON_VIEW_TYPE_3 = 3;
    public static final int COMMON_VIEW_TYPE_4 = 4;

    public boolean isCheck = false;
    /**
     * Defaults to true, so items show a divider unless it is turned off.
     */
    private boolean hasLine = true;

    @Override
    public int getItemType() {
        return viewType;
    }

    // 备注：动态设值，使列表具有统一数据源，使非单一数据类，列表具有多种item布局类型(viewType)。
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    // 如果列表项有选中的需求
    public boolean isCheck() {return isCheck;}
    public void setCheck(boolean check) {isCheck = check;}
    /**
     * Flips the current checked state, for example true becomes false.
     */
    public void setAutoCheck() {setCheck(!isCheck);}

    public boolean hasLine() {return hasLine;}
    public void setHasLine(boolean hasLine) {this.hasLine = hasLine;}

    // 列表索引
    private int indexOfList;
    public int getIndexOfList() {return indexOfList;}
    /**
     * Returns this so calls can be chained while building a list.
     */
    public BaseBean setIndexOfList(int indexOfList) {this.indexOfList = indexOfList;return this;}


    public BaseBean() { }

    public BaseBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Field order must match writeToParcel; each boolean travels as one byte, where nonzero means
     * true.
     */
    protected BaseBean(Parcel in) {
        viewType = in.readInt();
        isCheck = in.readByte() != 0;
        hasLine = in.readByte() != 0;
        indexOfList = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeByte((byte) (hasLine ? 1 : 0));
        dest.writeInt(indexOfList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            // Always builds a plain BaseBean holding only these four fields.
            return new BaseBean(in);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}
