/*
 * Holds the parsed state of a camp vitality detail screen: fire image and level, tab and wood
 * lists, comfort text with its target and random range, the aura target and several tip arrays.
 * The constructor allocates the lists and target beans. parseJson then fills them in place from
 * one response object and replaces the scalar fields and arrays. Getters and setters expose every
 * field to the view that receives this model. Calling parseJson again reuses the same list and
 * bean instances rather than creating new ones.
 */
package com.allavio.bone.camp.mvp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.CampVitalityDetailsTabItemBean;
import com.allavio.bone.camp.bean.CampVitalityDetailsWoodItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class ICampVitalityDetailsModel extends BaseModel {

    String fireLevel = "";
    String description = "";
    List<CampVitalityDetailsTabItemBean> tabList;//修仙的的选项卡
    List<CampVitalityDetailsWoodItemBean> woodList;//修仙的的集市
    ImageBean fireImage;
    String bgImage = "";
    String percent = "";//火焰的值
    //焕活小贴士
    JSONArray powerRecoverDesc;
    //孵化速度
    JSONArray incubationSpeedDesc;
    //薪柴tip
    JSONArray woodTip;
    //舒适值
    String comfortText = "";
    EpetTargetBean comfortTarget;
    /**
     * These hold the comfort random range and interval. They are filled only when the comfort
     * object has a random child; otherwise they keep their earlier values.
     */
    int randomMax = 0;
    int randomMin = 0;
    int randomIntervalTime = 0;
    //舒适值对应的灵韵
    EpetTargetBean auraTarget;

    /**
     * Allocating these up front lets parseJson clear and fill the lists and parse into the beans
     * without null checks.
     */
    public ICampVitalityDetailsModel(){
        tabList = new ArrayList<>();
        woodList = new ArrayList<>();
        fireImage = new ImageBean();
        comfortTarget = new EpetTargetBean();
        auraTarget = new EpetTargetBean();
    }

    public void parseJson(JSONObject jsonObject){
        // A null object leaves every field as it was.
        if(jsonObject == null) return;
        this.fireImage.parserJson4(jsonObject.getJSONObject("fire_image"));
        // Clearing before refilling makes the list hold only the latest response's items; a
        // missing tab_list leaves it empty rather than keeping old items.
        this.tabList.clear();
        JSONArray tabArray = jsonObject.getJSONArray("tab_list");
        if(tabArray != null){
            for(int i = 0;i < tabArray.size();i++){
                this.tabList.add(new CampVitalityDetailsTabItemBean().parseJson(tabArray.getJSONObject(i)));
            }
        }
        this.woodList.clear();
        JSONArray woodArray = jsonObject.getJSONArray("wood_list");
        if(woodArray != null){
            for(int i = 0;i < woodArray.size();i++){
                this.woodList.add(new CampVitalityDetailsWoodItemBean().parseJson(woodArray.getJSONObject(i)));
            }
        }
        // These take fastjson's getString result directly, so an absent key replaces the
        // empty-string default with null.
        setFireLevel(jsonObject.getString("fire_level"));
        setDescription(jsonObject.getString("description"));
        setBgImage(jsonObject.getString("bg_image"));
        setPercent(jsonObject.getString("percent"));
        // Without a comfort object, comfortText, comfortTarget and the random values all keep what
        // an earlier parse set.
        JSONObject comfort = jsonObject.getJSONObject("comfort");
        if(comfort != null){
            setComfortText(comfort.getString("text"));
            comfortTarget.parse(comfort.getJSONObject("target"));
            JSONObject random = comfort.getJSONObject("random");
            if(random != null){
                // getIntValue gives 0 for an absent key, so a random object holding only max 10
                // yields max 10, min 0 and interval 0.
                this.randomMax = random.getIntValue("max");
                this.randomMin = random.getIntValue("min");
                this.randomIntervalTime = random.getIntValue("interval_time");
            }
        }
        auraTarget.parse(jsonObject.getJSONObject("aura_target"));
        this.setWoodTip(jsonObject.getJSONArray("wood_tip"));
        JSONArray power = jsonObject.getJSONArray("power_recover_desc");
        // Only a non-empty array replaces these tips. A first parse with two entries followed by
        // one with an empty array keeps the two entries. woodTip and incubationSpeedDesc behave
        // differently: they are overwritten even when the key is absent.
        if(power != null && power.size() > 0){
            this.powerRecoverDesc = power;
        }
        this.incubationSpeedDesc = jsonObject.getJSONArray("incubation_speed_desc");
    }

    public String getFireLevel() {
        return fireLevel;
    }

    public void setFireLevel(String fireLevel) {
        this.fireLevel = fireLevel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CampVitalityDetailsWoodItemBean> getWoodList() {
        return woodList;
    }

    /**
     * Stores the caller's list itself, so a later parseJson clears and refills that same list.
     */
    public void setWoodList(List<CampVitalityDetailsWoodItemBean> woodList) {
        this.woodList = woodList;
    }

    public ImageBean getFireImage() {
        return fireImage;
    }

    public void setFireImage(ImageBean fireImage) {
        this.fireImage = fireImage;
    }

    public List<CampVitalityDetailsTabItemBean> getTabList() {
        return tabList;
    }

    /**
     * As with setWoodList, the given list becomes the one that parseJson clears and refills.
     */
    public void setTabList(List<CampVitalityDetailsTabItemBean> tabList) {
        this.tabList = tabList;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getComfortText() {
        return comfortText;
    }

    public void setComfortText(String comfortText) {
        this.comfortText = comfortText;
    }

    public EpetTargetBean getComfortTarget() {
        return comfortTarget;
    }

    public void setComfortTarget(EpetTargetBean comfortTarget) {
        this.comfortTarget = comfortTarget;
    }

    public JSONArray getWoodTip() {
        return woodTip;
    }

    public void setWoodTip(JSONArray woodTip) {
        this.woodTip = woodTip;
    }

    public int getRandomMax() {
        return randomMax;
    }

    public void setRandomMax(int randomMax) {
        this.randomMax = randomMax;
    }

    public int getRandomMin() {
        return randomMin;
    }

    public void setRandomMin(int randomMin) {
        this.randomMin = randomMin;
    }

    public int getRandomIntervalTime() {
        return randomIntervalTime;
    }

    public void setRandomIntervalTime(int randomIntervalTime) {
        this.randomIntervalTime = randomIntervalTime;
    }

    public EpetTargetBean getAuraTarget() {
        return auraTarget;
    }

    public void setAuraTarget(EpetTargetBean auraTarget) {
        this.auraTarget = auraTarget;
    }

    public JSONArray getPowerRecoverDesc() {
        return powerRecoverDesc;
    }

    public void setPowerRecoverDesc(JSONArray powerRecoverDesc) {
        this.powerRecoverDesc = powerRecoverDesc;
    }

    public JSONArray getIncubationSpeedDesc() {
        return incubationSpeedDesc;
    }

    public void setIncubationSpeedDesc(JSONArray incubationSpeedDesc) {
        this.incubationSpeedDesc = incubationSpeedDesc;
    }
}
