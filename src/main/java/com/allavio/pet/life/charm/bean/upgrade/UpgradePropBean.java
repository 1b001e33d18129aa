/*
 * One prop entry of the upgrade requirements: its name, icon, the count needed as text, whether
 * the user has enough, and the remaining count as a raw array. It is filled by parse.
 */
package com.allavio.pet.life.charm.bean.upgrade;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class UpgradePropBean {
    /**
     * Fields are public as well as having setters, so they can be read directly.
     */
    public String propName;
    public ImageBean propIcon;
    public String compoundNum;
    public boolean enough;
    public JSONArray leftNum;

    /**
     * The argument must not be null; a null object throws NullPointerException on the first read.
     */
    public void parse(final JSONObject jsonObject) {
        setPropName(jsonObject.getString("prop_name"));
        setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
        setCompoundNum(jsonObject.getString("compound_num"));
        // getBooleanValue yields false when "enough" is missing or null.
        setEnough(jsonObject.getBooleanValue("enough"));
        setLeftNum(jsonObject.getJSONArray("left_num"));
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setCompoundNum(String compoundNum) {
        this.compoundNum = compoundNum;
    }

    public void setEnough(boolean enough) {
        this.enough = enough;
    }

    public void setLeftNum(JSONArray leftNum) {
        this.leftNum = leftNum;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public String getCompoundNum() {
        return compoundNum;
    }

    public boolean isEnough() {
        return enough;
    }

    public JSONArray getLeftNum() {
        return leftNum;
    }
}
