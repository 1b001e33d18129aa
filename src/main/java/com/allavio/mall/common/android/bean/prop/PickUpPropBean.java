/*
 * Holds what is shown when a prop is picked up: name, colour, count, description, icon, an
 * optional button and optional bottom tips, all read once by the JSON constructor. The getters
 * return what that constructor stored; the no-arg constructor leaves every field null.
 */
package com.allavio.mall.common.android.bean.prop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;

/**
 * @描述 捡道具
 */
public class PickUpPropBean {
    private ImageBean icon;
    private String propName;
    private String propNameColor;
    private String propNum;
    private String propDesc;
    private ArrayList<ButtonBean> buttonBeans;
    private JSONArray bottomTip;

    public PickUpPropBean() {
    }

    /**
     * jsonObject must be non-null. The icon is created even when the icon key is absent, so
     * getIcon is non-null right after this constructor runs.
     */
    public PickUpPropBean(JSONObject jsonObject) {
        setPropName(jsonObject.getString("prop_name"));
        setPropNum(jsonObject.getString("prop_num"));
        setPropNameColor(jsonObject.getString("prop_name_color"));
        setPropDesc(jsonObject.getString("prop_desc"));
        icon = new ImageBean();
        icon.parserJson4(jsonObject.getJSONObject("icon"));
        JSONArray bottomTipArray = jsonObject.getJSONArray("bottom_tip");
        // Empty or missing tips leave bottomTip null, so callers see null rather than an empty
        // array.
        if (bottomTipArray != null && bottomTipArray.size() > 0) {
            this.bottomTip = bottomTipArray;
        }
        // The button value is tested as a string through JSONUtils; when accepted, buttonBeans
        // becomes a one-element list, otherwise it stays null.
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("button"))) {
            ButtonBean buttonBean = new ButtonBean();
            buttonBean.parse(jsonObject.getJSONObject("button"));
            buttonBeans = new ArrayList<>();
            buttonBeans.add(buttonBean);
        }
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropNum(String propNum) {
        this.propNum = propNum;
    }

    public void setPropNameColor(String propNameColor) {
        this.propNameColor = propNameColor;
    }

    public void setPropDesc(String propDesc) {
        this.propDesc = propDesc;
    }

    public void setButtonBeans(ArrayList<ButtonBean> buttonBeans) {
        this.buttonBeans = buttonBeans;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setBottomTip(JSONArray bottomTip) {
        this.bottomTip = bottomTip;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropNum() {
        return propNum;
    }

    public String getPropNameColor() {
        return propNameColor;
    }

    public String getPropDesc() {
        return propDesc;
    }

    public ArrayList<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public JSONArray getBottomTip() {
        return bottomTip;
    }
}
