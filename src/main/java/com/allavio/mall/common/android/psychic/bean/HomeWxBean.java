/*
 * Holds one home-page attribute entry, with a name, an integer value, a growth rate and two change
 * texts, parsed from JSON. As a BaseBean it also carries a view type. PsychicInfoLayout hands
 * lists of these to PsychicMessageAdapter.
 */
package com.allavio.mall.common.android.psychic.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

//{"name":"萌值","value":0,"growth_rate":"0%","add_value_text":"+0",
//"add_growth_rate_text":"较之前高200%"}

/**
 * 首页属性值
 */
public class HomeWxBean extends BaseBean {
    private String name;
    private int value;
    private String growthRate;
    private String addValueText;
    private String addGrowthRateText;

    /**
     * Builds an otherwise empty bean that only sets the view type on BaseBean, leaving every field
     * null or 0.
     */
    public HomeWxBean(int viewType) {
        super.setViewType(viewType);
    }

    /**
     * The JSON constructor sets no view type, so it keeps whatever BaseBean holds by default.
     */
    public HomeWxBean(JSONObject infoJson) {
        parse(infoJson);
    }

    public void parse(JSONObject infoJson) {
        if (infoJson == null) {
            return;
        }

        setName(infoJson.getString("name"));
        // value is an int; getIntValue yields 0 for a missing key, so the sample's "value":0 and
        // an absent key look the same.
        setValue(infoJson.getIntValue("value"));
        // The growth rate stays a formatted string such as "0%" and is not turned into a number.
        setGrowthRate(infoJson.getString("growth_rate"));
        setAddValueText(infoJson.getString("add_value_text"));
        setAddGrowthRateText(infoJson.getString("add_growth_rate_text"));
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddValueText(String addValueText) {
        this.addValueText = addValueText;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setAddGrowthRateText(String addGrowthRateText) {
        this.addGrowthRateText = addGrowthRateText;
    }

    public String getGrowthRate() {
        return growthRate;
    }

    public String getName() {
        return name;
    }

    public String getAddValueText() {
        return addValueText;
    }

    public int getValue() {
        return value;
    }

    public String getAddGrowthRateText() {
        return addGrowthRateText;
    }
}
