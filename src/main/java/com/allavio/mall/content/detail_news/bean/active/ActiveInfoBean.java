/*
 * Holds an activity's time, address, coordinates, description, title, extend count, background
 * image and tip target. parse reads them from the snake_case keys of a JSON object, and getters
 * expose them. No value is checked or converted beyond what fastjson does when reading.
 */
package com.allavio.mall.content.detail_news.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ActiveInfoBean {
    /*
     * 活动时间
     * */
    private  String activityTime;
    /*
     * 活动地址
     * */
    private String address;
    /*
     * 地址位置经度
     * */
    private String lng;
    /*
     * 地址位置纬度
     * */
    private String lat;
    /*
     * 活动说明
     * */
    private String activityDesc;
    /*
     * 活动名称
     * */
    private  String activityTitle;
    /*
     * 拓展数量
     * */
    private int extendNum;
    /*
     * 背景图片
     * */
    private String bgImage;
    /*
     * 提示跳转目标
     * */
    private EpetTargetBean tipTarget;

    /**
     * A null object leaves every field as it was, so a bean parsed once keeps its old values.
     */
    public void parse(JSONObject object) {
        if (object != null) {
            setActivityTime(object.getString("activity_time"));
            setAddress(object.getString("address"));
            // Longitude and latitude are kept as the strings received. Nothing parses them as
            // numbers, so any text is accepted here.
            setLng(object.getString("lng"));
            setLat(object.getString("lat"));
            setActivityDesc(object.getString("activity_desc"));
            setBgImage(object.getString("bg_image"));
            setActivityTitle(object.getString("activity_title"));
            // fastjson's getIntValue returns 0 when the key is missing or null, so an absent
            // extend_num reads as 0 rather than failing.
            setExtendNum(object.getIntValue("extend_num"));
            // A tip target bean is created even when "tip_target" is absent, so after parsing a
            // non-null object the tip target field is never null.
            setTipTarget(new EpetTargetBean(object.getJSONObject("tip_target")));

        }

    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setTipTarget(EpetTargetBean tipTarget) {
        this.tipTarget = tipTarget;
    }

    public void setExtendNum(int extendNum) {
        this.extendNum = extendNum;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getLat() {
        return lat;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public int getExtendNum() {
        return extendNum;
    }

    public String getBgImage() {
        return bgImage;
    }

    public EpetTargetBean getTipTarget() {
        return tipTarget;
    }
}
