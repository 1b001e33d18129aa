/*
 * Holds one photo album card. The type chosen by the caller goes to BaseBean, and parse then
 * copies the album's text fields from JSON, builds the jump target and keeps the worn pet as raw
 * JSON. Getters and setters work on the same fields, so a later parse overwrites what was set by
 * hand, except for wear_pet as noted below.
 */
package com.allavio.bone.home.bean.gallery;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 相册
 */
public class PHGalleryBean extends BaseBean {
    /**
     * Only the type is set here; every other field stays null until parse or a setter fills it.
     */
    public PHGalleryBean(int type) {
        super(type);
    }

    //相片数量
    private String photoNum;
    //宠物数据
    private JSONObject wearPet;
    //相册最大张数
    private String maxPhotoNum;
    //相册名称
    private String albumName;
    //封面层颜色
    private String coverBgColor;
    //名称层颜色
    private String nameBgColor;
    //相册封面
    private String albumCover;
    //跳转
    private EpetTargetBean target;

    public void parse(JSONObject json) {
        // With a null json, every field keeps its current value.
        if (null == json) {
            return;
        }
        setPhotoNum(json.getString("photo_num"));
        setMaxPhotoNum(json.getString("max_photo_num"));
        setAlbumName(json.getString("album_name"));
        setCoverBgColor(json.getString("cover_bg_color"));
        setNameBgColor(json.getString("name_bg_color"));
        setAlbumCover(json.getString("album_cover"));
        // A target is built even when "target" is absent, so getTarget returns a bean after any
        // parse of a non-null object.
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
        // wear_pet is replaced only when the key exists. A value given earlier through setWearPet
        // survives a parse whose JSON lacks the key, while a present key with a null value clears
        // it.
        if(json.containsKey("wear_pet")){
            wearPet = json.getJSONObject("wear_pet");
        }
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public void setWearPet(JSONObject wearPet) {
        this.wearPet = wearPet;
    }

    public void setMaxPhotoNum(String maxPhotoNum) {
        this.maxPhotoNum = maxPhotoNum;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCoverBgColor(String coverBgColor) {
        this.coverBgColor = coverBgColor;
    }

    public void setNameBgColor(String nameBgColor) {
        this.nameBgColor = nameBgColor;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public JSONObject getWearPet() {
        return wearPet;
    }

    public String getMaxPhotoNum() {
        return maxPhotoNum;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverBgColor() {
        return coverBgColor;
    }

    public String getNameBgColor() {
        return nameBgColor;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
