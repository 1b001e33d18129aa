/*
 * Holds one user entry parsed from a fastjson object: five text values and four images. It also
 * supplies the description icon and text lines that CT1000InfoHelper.IUserData asks for. The
 * constructor runs parse before passing isCheck to setCheck. userDescText builds its list from the
 * constellation and distance values the first time it is called, so those two setters should be
 * used before that first call.
 */
package com.allavio.mall.content.sign.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.mvp.model.CT1000InfoHelper;

import java.util.ArrayList;
import java.util.List;

public class TerritoryUserItemBean extends BaseBean implements CT1000InfoHelper.IUserData {
    /**
     * The text fields start as "1" and keep that value only when parse gets a null object. A
     * non-null object that lacks a key sets the field to null, because fastjson getString returns
     * null for an absent key.
     */
    private String timeText = "1";
    private String userName = "1";
    private String constellation = "1";
    private String distance = "1";
    private String luckValue = "1";
    private ImageBean luckValueIcon;
    private ImageBean trashPic;
    private ImageBean avatar;
    private ImageBean genderImage;
    /**
     * Parses first, so the check flag is applied to an already filled bean.
     */
    public TerritoryUserItemBean(JSONObject json, boolean isCheck){
        parse(json);
        setCheck(isCheck);
    }

    /**
     * Copies each known key into its field through the setters. A null object changes nothing,
     * which leaves every default in place.
     */
    public void parse(JSONObject jsonObject){

        if(jsonObject!=null){
            setTimeText(jsonObject.getString("time_text"));
            setUserName(jsonObject.getString("user_name"));
            setConstellation(jsonObject.getString("constellation"));
            setDistance(jsonObject.getString("distance"));
            setLuckValue(jsonObject.getString("luck_value"));
            // Each image is a new ImageBean filled by parserJson4 from the nested object under its
            // key.
            setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
            setGenderImage(new ImageBean().parserJson4(jsonObject.getJSONObject("gender_image")));
            setLuckValueIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("luck_value_icon")));
            setTrashPic(new ImageBean().parserJson4(jsonObject.getJSONObject("trash_pic")));
        }
    }

    @Override
    public ImageBean userDescIcon() {
        return genderImage;
    }

    /**
     * Cached description list, built once by userDescText and returned as the same instance
     * afterwards.
     */
    private List<String> userDescNames;
    @Override
    public List<String> userDescText() {
        // Built only on the first call. For example, constellation "A" with an empty distance
        // gives the one-item list ["A"]. Later setter calls do not change the cached list.
        if(userDescNames == null) {
            userDescNames = new ArrayList<>();
            addDescString(constellation, userDescNames);
            addDescString(distance, userDescNames);
        }
        return userDescNames;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so missing and blank values are both
     * skipped.
     */
    private void addDescString(String des, List<String> userDescNames) {
        if (!TextUtils.isEmpty(des)){
            userDescNames.add(des);
        }
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLuckValueIcon(ImageBean luckValueIcon) {
        this.luckValueIcon = luckValueIcon;
    }

    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setTrashPic(ImageBean trashPic) {
        this.trashPic = trashPic;
    }

    public void setGenderImage(ImageBean genderImage) {
        this.genderImage = genderImage;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getUserName() {
        return userName;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDistance() {
        return distance;
    }

    public ImageBean getLuckValueIcon() {
        return luckValueIcon;
    }

    public String getLuckValue() {
        return luckValue;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public ImageBean getTrashPic() {
        return trashPic;
    }

    public ImageBean getGenderImage() {
        return genderImage;
    }
}
