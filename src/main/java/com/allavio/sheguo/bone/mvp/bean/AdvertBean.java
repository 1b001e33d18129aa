/*
 * Holds one advert's display settings (model, image or video URL, display time, size, jump target)
 * together with its show-count bookkeeping, and moves all of it between a Parcel for intents and
 * JSON for storage. toJSONObject and parse use the same twelve keys, and the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so a field added on one side must
 * be added on the other at the same position. setUrl also derives key from the URL, so any path
 * that sets the URL after the key replaces that key.
 */
package com.allavio.sheguo.bone.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告设置
 */
public class AdvertBean implements Parcelable {

    private String key;//用于判断是哪个广告
    private int advModel = AdvertBean.MODEL_IMAGE;
    private String url;
    private long time = 3000L;
    private int width;
    private int height;
    //广告的跳转目标
    private String target;

    private long lastTime;//上一次显示的时间
    private String lastData;//上次显示的日期
    private int count;//当前显示的次数
    private int totalCount;//当天显示的总数
    /**
     * isShow() treats only the value 1 as showable; 0 and every other value mean hidden.
     */
    private int isShow;//当前是否可以显示（主要是在当次校验的时候防止条件被改之后，当次依然会显示，校验失败）

    public AdvertBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a mismatch would shift every later
     * value into the wrong field.
     */
    public AdvertBean(Parcel in) {
        key = in.readString();
        advModel = in.readInt();
        url = in.readString();
        time = in.readLong();
        width = in.readInt();
        height = in.readInt();
        target = in.readString();

        lastTime = in.readLong();
        lastData = in.readString();
        count = in.readInt();
        totalCount = in.readInt();
        isShow = in.readInt();
    }

    public static final Creator<AdvertBean> CREATOR = new Creator<AdvertBean>() {
        @Override
        public AdvertBean createFromParcel(Parcel in) {
            return new AdvertBean(in);
        }

        @Override
        public AdvertBean[] newArray(int size) {
            return new AdvertBean[size];
        }
    };

    public void setKey(String key) {
        this.key = key;
    }

    public void setAdvModel(int advModel) {
        this.advModel = advModel;
    }

    /**
     * A non-empty URL overwrites key with its Base64 text (no line wrap), e.g. "ab" gives "YWI=",
     * so two adverts with the same URL share a key; an empty or null URL leaves the previous key
     * in place.
     */
    public void setUrl(String url) {
        this.url = url;
        if (!TextUtils.isEmpty(url)) {
            setKey(Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastData(String lastData) {
        this.lastData = lastData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Returns the JSON text of toJSONObject, which AdvertHelper stores as the cached advert.
     */
    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public String getKey() {
        return key;
    }

    @AdvMode
    public int getAdvModel() {
        return advModel;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTarget() {
        return target;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getLastData() {
        return lastData;
    }

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getIsShow() {
        return isShow;
    }

    public boolean isShow() {
        return isShow == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeInt(advModel);
        parcel.writeString(url);
        parcel.writeLong(time);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(target);

        parcel.writeLong(lastTime);
        parcel.writeString(lastData);
        parcel.writeInt(count);
        parcel.writeInt(totalCount);
        parcel.writeInt(isShow);
    }

    public static final int MODEL_IMAGE = 1;//图片广告
    public static final int MODEL_VIDEO = 2;//视频广告

    /**
     * Lets lint restrict advModel values to the two constants; SOURCE retention means the
     * annotation is not kept past compilation.
     */
    @IntDef({MODEL_IMAGE, MODEL_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdvMode {

    }

    /**
     * Copies only the display fields into this bean and leaves lastTime, lastData, count,
     * totalCount and isShow untouched, so counters survive a content change. Because setUrl runs
     * after setKey, the copied key is replaced by one derived from the URL whenever that URL is
     * non-empty.
     */
    public void copy(AdvertBean advertBean) {
        setAdvModel(advertBean.getAdvModel());
        setKey(advertBean.getKey());
        setUrl(advertBean.getUrl());
        setTime(advertBean.getTime());
        setWidth(advertBean.getWidth());
        setHeight(advertBean.getHeight());
        setTarget(advertBean.getTarget());
    }

    /**
     * Builds a fresh bean with the same display fields; its counters, dates and isShow start at
     * zero or null.
     */
    public AdvertBean copy() {
        AdvertBean bean = new AdvertBean();
        bean.setAdvModel(getAdvModel());
        bean.setKey(getKey());
        bean.setUrl(getUrl());
        bean.setTime(getTime());
        bean.setWidth(getWidth());
        bean.setHeight(getHeight());
        bean.setTarget(getTarget());
        return bean;
    }

    /**
     * JSON格式化
     */
    public JSONObject toJSONObject() {
        // JSONObject.put drops a key whose value is null, so a null string field is omitted here
        // and parse later reads it back as an empty string.
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("advModel", advModel);
            json.put("url", url);
            json.put("time", time);
            json.put("width", width);
            json.put("height", height);
            json.put("target", target);

            json.put("lastTime", lastTime);
            json.put("lastData", lastData);
            json.put("count", count);
            json.put("totalCount", totalCount);
            json.put("isShow", isShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Fills this bean in place and returns it for chaining. Missing keys become 0 or "", so JSON
     * without advModel yields 0, which is neither MODEL_IMAGE nor MODEL_VIDEO, and time becomes 0
     * rather than the 3000 default. Key is set before the URL, so a non-empty url recomputes the
     * key.
     */
    public AdvertBean parse(JSONObject json) {
        setKey(json.optString("key"));
        setAdvModel(json.optInt("advModel"));
        setUrl(json.optString("url"));
        setTime(json.optLong("time"));
        setWidth(json.optInt("width"));
        setHeight(json.optInt("height"));
        setTarget(json.optString("target"));

        setLastTime(json.optLong("lastTime"));
        setLastData(json.optString("lastData"));
        setCount(json.optInt("count"));
        setTotalCount(json.optInt("totalCount"));
        setIsShow(json.optInt("isShow"));

        return this;
    }
}
