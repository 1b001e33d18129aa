/*
 * Holds the data for the comfort-details screen, filled by parseJson from one response object. The
 * data covers the fire image, level and description strings, a list of tab entries and a list of
 * wood entries, and a comfort block with its text, target and random range. It also covers an aura
 * jump target and two raw text arrays. The tab and wood lists are filled through
 * JSONHelper.parseArray, which is given each element class. The image and target fields are
 * created with the model and parsed in place, so parseJson updates them rather than replacing
 * them.
 */
package com.allavio.bone.camp.bean.comfortable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class ICampVitalityDetailsModel extends BaseModel {

    /**
     * Has no initial value, so it is null until parseJson sets it, unlike the other string fields,
     * which start empty.
     */
    private String level;
    /**
     * 当前火堆对应等级
     */
    String fireLevel="";
    /**
     * 火等级描述
     */
    String description="";

    /**
     * The field itself is handed to JSONHelper.parseArray. Whatever list the field holds when
     * parseJson runs, including one set through setWoodList, is the one that gets filled.
     */
    private List<CampVitalityDetailsWoodItemBean> woodList=new ArrayList<>();
    /**
     * 当前等级的火堆图片
     */
    ImageBean fireImage =new ImageBean();
    /**
     * 下面的 tab_list
     */
    private List<CampVitalityDetailsTabItemBean> tabList = new ArrayList<>();
    /**
     * 背景图
     */
    String bgImage="";
    /**
     * 当前舒适度百分比
     */
    String percent="";

    /**
     * 舒适度文案及随机范围
     */
    String comfortText="";
    /**
     * Set from comfort.random by parseJson. getIntValue gives 0 for an absent key, so a random
     * object without max, min or interval_time yields 0 for that value.
     */
    int randomMax=0;
    int randomMin=0;
    int randomIntervalTime =0;

    EpetTargetBean comfortTarget=new EpetTargetBean();
    /**
     * 灵气点击的跳转
     */
    EpetTargetBean auraTarget=new EpetTargetBean();

    /**
     * 篝火获得竹筒提示文案
     */
    JSONArray woodTip;

    /**
     * The raw power_recover_desc array, assigned directly; it becomes null when the key is absent.
     */
    JSONArray powerRecoverDesc;

    public void parseJson(JSONObject jsonObject) {
        // A null response leaves every field at its current value.
        if (jsonObject == null) {
            return;
        }
        // Parsed into the existing ImageBean rather than a new one.
        fireImage.parserJson4(jsonObject.getJSONObject("fire_image"));

        // Each list field is passed together with the class that its array entries are parsed as.
        JSONHelper.parseArray(tabList, true, jsonObject.getJSONArray("tab_list"),
                CampVitalityDetailsTabItemBean.class);

        JSONHelper.parseArray(woodList, true, jsonObject.getJSONArray("wood_list"),
                CampVitalityDetailsWoodItemBean.class);
        setLevel(jsonObject.getString("level"));
        setFireLevel(jsonObject.getString("fire_level"));
        setDescription(jsonObject.getString("description"));
        setBgImage(jsonObject.getString("bg_image"));
        setPercent(jsonObject.getString("percent"));
        // The comfort block is optional. Without it, comfortText, comfortTarget and the random
        // range keep their earlier values; inside it, random is optional too.
        JSONObject comfortObj = jsonObject.getJSONObject("comfort");
        if(comfortObj!=null){
            setComfortText(comfortObj.getString("text"));
            comfortTarget.parse(comfortObj.getJSONObject("target"));

            JSONObject randomObj=comfortObj.getJSONObject("random");
            if(randomObj!=null){
                setRandomMax(randomObj.getIntValue("max"));
                setRandomMin(randomObj.getIntValue("min"));
                setRandomIntervalTime(randomObj.getIntValue("interval_time"));
            }
        }
        // aura_target is parsed into the existing auraTarget even when the key is absent.
        auraTarget.parse(jsonObject.getJSONObject("aura_target"));
        // wood_tip is kept as a raw array. An absent key stores null, overwriting any earlier
        // array.
        setWoodTip(jsonObject.getJSONArray("wood_tip"));
        powerRecoverDesc = jsonObject.getJSONArray("power_recover_desc");

    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
}
