/*
 * Describes one territory area, filled from a fastjson object by parse. Most string fields start
 * with preset defaults. parse overwrites the fields whose section is present, the area_data ones
 * only when area_data exists. fastjson's getString gives null for a missing key, so a missing key
 * replaces its default with null. getTitle shows dynamicNumTip when it is non-empty and falls back
 * to title otherwise.
 */
package com.allavio.mall.content.circle.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class TerritoryItemBean extends BaseBean {
    private String num = "1";
    private String title = "5次收益";
    private String petHead = "https://img1.baidu.com/it/u=1426608968,546137374&fm=26&fmt=auto";
    private String flagImage = "https://img2.baidu.com/it/u=1915681330,636879278&fm=26&fmt=auto";
    /**
     * Null until parse finds the nested user_info objects; a fresh ImageBean is created on each
     * such parse.
     */
    private ImageBean userAvatar;
    private String areaIndex = "1";
    private String areaId = "1";
    private String areaSort = "1";
    /**
     * Starts empty, so getTitle returns title until parse stores a non-empty tip.
     */
    private String dynamicNumTip = "";
    //是否已经签到
    private boolean signed = false;
    private String bgImage = "";

    public void parse(JSONObject json) {
        if (json != null) {
            // Marks the inherited check state only when area_state is 1; a missing key reads as 0
            // and gives false.
            setCheck(json.getIntValue("area_state") == 1);
            setAreaIndex(json.getString("area_index"));
            JSONObject areaData = json.getJSONObject("area_data");
            // Without area_data only the check state and areaIndex change; every other field keeps
            // its current value.
            if (areaData != null) {
                setSigned(1 == areaData.getIntValue("is_signed"));
                setAreaSort(areaData.getString("area_sort"));
                setAreaId(areaData.getString("area_id"));
                // reward_times is stored as title, but getTitle shows it only when dynamic_num_tip
                // is empty or missing.
                setTitle(areaData.getString("reward_times"));
                // num and areaSort are both taken from area_sort, so after a parse they hold the
                // same value.
                setNum(areaData.getString("area_sort"));
                setFlagImage(areaData.getString("flag_image"));
                setBgImage(areaData.getString("bg_image"));
                setDynamicNumTip(areaData.getString("dynamic_num_tip"));
                JSONObject userObject = areaData.getJSONObject("user_info");
                if (userObject != null) {
                    // The user data sits two levels deep, user_info inside user_info. The pet head
                    // and the avatar update only when both levels are objects.
                    JSONObject userInfoObject = userObject.getJSONObject("user_info");
                    if (userInfoObject != null) {
                        setPetHead(userInfoObject.getString("pet_avatar_src"));
                        userAvatar = new ImageBean();
                        userAvatar.parserJson4(userInfoObject.getJSONObject("user_avatar"));
                    }
                }
            }
        }
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        // For example, a dynamic tip of "3" returns "3", while a null tip left by a missing key
        // returns the title.
        return TextUtils.isEmpty(getDynamicNumTip()) ? title : getDynamicNumTip();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPetHead() {
        return petHead;
    }

    public void setPetHead(String petHead) {
        this.petHead = petHead;
    }

    public String getFlagImage() {
        return flagImage;
    }

    public void setFlagImage(String flagImage) {
        this.flagImage = flagImage;
    }

    public ImageBean getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(ImageBean userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(String areaIndex) {
        this.areaIndex = areaIndex;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaSort() {
        return areaSort;
    }

    public void setAreaSort(String areaSort) {
        this.areaSort = areaSort;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getDynamicNumTip() {
        return dynamicNumTip;
    }

    public void setDynamicNumTip(String dynamicNumTip) {
        this.dynamicNumTip = dynamicNumTip;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }
}
