/*
 * Holds a pet instruction entry parsed from JSON: icon, name, prop description and one button. The
 * constructor parses at once, so a new instance is already filled.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *      desc  : 宠物说明书
 * </pre>
 */
public class PetInstructionsBean extends BaseBean {
    private ImageBean icon;
    private String name;

    private String propDesc;

    private ButtonBean buttonBean;

    public PetInstructionsBean(JSONObject jsonObject){
        super();
        parse(jsonObject);
    }

    /**
     * There is no null check, so data must not be null or the first getJSONObject call throws.
     */
    public void parse(JSONObject data) {
        setIcon(new ImageBean().parserJson4(data.getJSONObject("icon")));
        setName(data.getString("name"));
        setPropDesc(data.getString("prop_desc"));

        // The ButtonBean is built even when "button" is absent, in which case it receives null.
        buttonBean = new ButtonBean(data.getJSONObject("button"));
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropDesc(String propDesc) {
        this.propDesc = propDesc;
    }

    public void setButtonBean(ButtonBean buttonBean) {
        this.buttonBean = buttonBean;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPropDesc() {
        return propDesc;
    }

    public ButtonBean getButtonBean() {
        return buttonBean;
    }
}
