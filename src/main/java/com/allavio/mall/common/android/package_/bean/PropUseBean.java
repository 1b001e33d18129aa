/*
 * Describes the data for using a prop: icons, description lines, use limits, button, tip text and
 * the parameters sent when the prop is used. parse fills everything from one JSON object in a
 * single pass. The getters hand the stored values to the screen unchanged; no field is derived or
 * checked after parsing.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 道具使用bean类
 */
public class PropUseBean {
    //道具id
    private String propId;
    //道具名称
    private String propName;
    //道具icon
    private ImageBean propIcon;
    //道具使用顶部图片
    private ImageBean topImageBean;
    //道具使用描述
    private JSONArray useDesc;
    //最大使用数量
    private int maxUseNum;
    //是否可以使用
    private boolean canUse;
    //按钮
    private ButtonBean buttonBean;
    //使用提示
    private String tipText;
    //剩余文案
    private String lefText;
    //道具使用单位
    private String unit;
    //道具使用名称
    private String useName;
    //使用参数提交
    private JSONObject param;
    //使用道具倍数
    private int multipleNum;
    //道具名称颜色
    private String propNameColor;

    public void parse (JSONObject jsonObject){
        // A null object leaves every field as it was. Otherwise each string and JSON field is
        // overwritten and becomes null when its key is missing.
        if(jsonObject != null){
            setPropId(jsonObject.getString("prop_id"));
            setPropName(jsonObject.getString("prop_name"));
            setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
            setTopImageBean(new ImageBean().parserJson4(jsonObject.getJSONObject("top_image")));
            setUseDesc(jsonObject.getJSONArray("use_desc"));
            // max_use_num and multiple_num default to 0 through getIntValue, and can_use defaults
            // to false, so a bare response reads as a limit of 0 and not usable.
            setMaxUseNum(jsonObject.getIntValue("max_use_num"));
            setCanUse(jsonObject.getBooleanValue("can_use"));
            // The JSON keys differ from the field names here: button_tip fills tipText and
            // left_text fills lefText.
            setTipText(jsonObject.getString("button_tip"));
            setLefText(jsonObject.getString("left_text"));
            setUnit(jsonObject.getString("unit"));
            setUseName(jsonObject.getString("use_name"));
            // A new ButtonBean replaces any earlier one on each parse, so getButtonBean is
            // non-null once a non-null object has been parsed. Its contents come from the button
            // key.
            buttonBean = new ButtonBean();
            buttonBean.parse(jsonObject.getJSONObject("button"));
            setParam(jsonObject.getJSONObject("param"));
            setMultipleNum(jsonObject.getIntValue("multiple_num"));
            setPropNameColor(jsonObject.getString("prop_name_color"));
        }
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setTopImageBean(ImageBean topImageBean) {
        this.topImageBean = topImageBean;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setUseDesc(JSONArray useDesc) {
        this.useDesc = useDesc;
    }
    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    /**
     * Lets a caller replace the button; parse assigns the field directly instead of going through
     * this setter.
     */
    public void setButtonBean(ButtonBean buttonBean) {
        this.buttonBean = buttonBean;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setLefText(String lefText) {
        this.lefText = lefText;
    }

    public void setMaxUseNum(int maxUseNum) {
        this.maxUseNum = maxUseNum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    /**
     * multipleNum is stored as read, and nothing here ties it to maxUseNum.
     */
    public void setMultipleNum(int multipleNum) {
        this.multipleNum = multipleNum;
    }

    public void setPropNameColor(String propNameColor) {
        this.propNameColor = propNameColor;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public ImageBean getTopImageBean() {
        return topImageBean;
    }

    public JSONArray getUseDesc() {
        return useDesc;
    }

    public int getMaxUseNum() {
        return maxUseNum;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public ButtonBean getButtonBean() {
        return buttonBean;
    }

    public String getLefText() {
        return lefText;
    }

    public String getTipText() {
        return tipText;
    }

    public String getUnit() {
        return unit;
    }

    public String getUseName() {
        return useName;
    }

    public JSONObject getParam() {
        return param;
    }

    public String getPropNameColor() {
        return propNameColor;
    }

    public int getMultipleNum() {
        return multipleNum;
    }
}
