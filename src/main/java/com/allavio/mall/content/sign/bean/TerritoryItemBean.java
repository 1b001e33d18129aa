/*
 * Display data for one territory area, either built with defaults and filled by setters or parsed
 * from an area_list entry. parse reads the area state and index plus the nested area_data block,
 * including an occupant's pet and avatar when present. getTitle prefers the dynamic number tip
 * over the reward title.
 */
package com.allavio.mall.content.sign.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

@SuppressWarnings("all")
public class TerritoryItemBean extends BaseBean {
    /**
     * 领地位置id
     */
    private String areaId = "1";
    /**
     * 领地排序
     */
    private String areaSort = "1";
    /**
     * 领地位置num
     */
    private String num = "1";
    /**
     * 领地位置描述
     */
    private String title = "5次收益";
    /**
     * 宠物头像
     */
    private String petHead = "https://img1.baidu.com/it/u=1426608968,546137374&fm=26&fmt=auto";
    /**
     * 领地旗子
     */
    private String flagImage = "https://img2.baidu.com/it/u=1915681330,636879278&fm=26&fmt=auto";
    /**
     * 领地背景图
     */
    private String bgImage = "";
    /**
     * 用户头像
     */
    private ImageBean userAvatar;
    /**
     * 领地位置索引
     */
    private String areaIndex = "1";
    /**
     * 是否是当前用户签到的位置
     */
    private boolean signed = false;
    /**
     * 动态数字
     */
    private String dynamicNumTip = "";

    /**
     * Leaves every field at its default and userAvatar null; the sign-in dialog fills this form
     * through setters.
     */
    public TerritoryItemBean() {

    }

    public TerritoryItemBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * Null input changes nothing. For a non-null object, the check state and area index are always
     * overwritten, and each area_data key read below replaces its default even when missing,
     * leaving null.
     */
    public void parse(JSONObject jsonObject){
        if(jsonObject != null){
            // An area_state of 1 marks the area checked; a missing key reads as 0, so the area
            // stays unchecked.
            setCheck(jsonObject.getIntValue("area_state") == 1);
            setAreaIndex(jsonObject.getString("area_index"));
            JSONObject areaData = jsonObject.getJSONObject("area_data");
            if(areaData != null){
                // is_signed is numeric here: 1 means true, and anything else, including a missing
                // key, means false.
                setSigned(1 == areaData.getIntValue("is_signed"));
                setAreaSort(areaData.getString("area_sort"));
                setAreaId(areaData.getString("area_id"));
                setTitle(areaData.getString("reward_times"));
                // num and areaSort both take area_sort.
                setNum(areaData.getString("area_sort"));
                setFlagImage(areaData.getString("flag_image"));
                setBgImage(areaData.getString("bg_image"));
                setDynamicNumTip(areaData.getString("dynamic_num_tip"));

                JSONObject userInfo = areaData.getJSONObject("user_info");
                if(userInfo != null){
                    // The occupant is two levels deep; without it, petHead keeps its default and
                    // userAvatar keeps its previous value.
                    JSONObject tempObj = userInfo.getJSONObject("user_info");
                    if(tempObj != null){
                        setPetHead(tempObj.getString("pet_avatar_src"));
                        userAvatar = new ImageBean();
                        userAvatar.parserJson4(tempObj.getJSONObject("user_avatar"));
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

    /**
     * Example: with title "A" and dynamicNumTip "" or null this returns "A"; with dynamicNumTip
     * "12" it returns "12".
     */
    public String getTitle() {
        return TextUtils.isEmpty(getDynamicNumTip())? title : getDynamicNumTip();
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
