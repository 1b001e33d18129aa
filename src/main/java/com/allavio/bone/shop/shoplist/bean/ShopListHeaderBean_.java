/*
 * Holds header data for the shop list page: city name, title, video URL and left and right button
 * images, filled from a fastjson JSONObject by parse. Each button's image comes from a nested
 * "bg_img" object inside its button object. tagsSize is never touched by parse and changes only
 * through its setter.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class ShopListHeaderBean_ {

    private String cityName;
    private String title;
    private String videoUrl;
    private String tagsSize;
    private ImageBean rightButton;
    private ImageBean leftButton;

    /**
     * json must be non-null. Missing string keys leave those fields null, but a missing button
     * object leaves that button untouched, so calling parse twice on one instance can keep a
     * button from the earlier data.
     */
    public void parse(JSONObject json){
        setCityName(json.getString("city_name"));
        setTitle(json.getString("title"));
        setVideoUrl(json.getString("video_url"));
        final JSONObject rightButtonJson=json.getJSONObject("right_button");
        if(rightButtonJson!=null){
            // The button object exists here, but "bg_img" may still be absent; what parserJson4
            // returns then is decided by ImageBean.
            setRightButton(new ImageBean().parserJson4(rightButtonJson.getJSONObject("bg_img")));
        }
        final JSONObject leftButtonJson=json.getJSONObject("left_button");
        if(leftButtonJson!=null){
            setLeftButton(new ImageBean().parserJson4(leftButtonJson.getJSONObject("bg_img")));
        }
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setRightButton(ImageBean rightButton) {
        this.rightButton = rightButton;
    }

    public void setLeftButton(ImageBean leftButton) {
        this.leftButton = leftButton;
    }

    public void setTagsSize(String tagsSize) {
        this.tagsSize = tagsSize;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ImageBean getRightButton() {
        return rightButton;
    }

    public ImageBean getLeftButton() {
        return leftButton;
    }

    public String getTagsSize() {
        return tagsSize;
    }
}
