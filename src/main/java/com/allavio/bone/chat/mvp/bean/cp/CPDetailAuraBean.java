/*
 * Holds the aura data on the CP detail screen, an icon plus a rate kept as a string, built by
 * CPDetailBean from "cp_aura".
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CPDetailAuraBean {
    private ImageBean icon;
    private String auraRate;

    public CPDetailAuraBean() {
    }

    public CPDetailAuraBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // On null both fields stay null; for any other input the icon bean is created even if
        // "icon" is missing.
        if (null == jsonObject) {
            return;
        }
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("icon"));
        setIcon(imageBean);
        setAuraRate(jsonObject.getString("aura_rate"));
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setAuraRate(String auraRate) {
        this.auraRate = auraRate;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getAuraRate() {
        return auraRate;
    }
}
