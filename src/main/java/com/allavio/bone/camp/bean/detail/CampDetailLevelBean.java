/*
 * Holds the level item of the camp detail, a text and a jump target. CampDetailBean builds it from
 * level_item, and each parse replaces the target with a new EpetTargetBean.
 */
package com.allavio.bone.camp.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampDetailLevelBean {
    private String text;

    private EpetTargetBean target;

    public CampDetailLevelBean() {
    }

    public CampDetailLevelBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setText(jsonObject.getString("text"));
        target = new EpetTargetBean(jsonObject.getJSONObject("target"));
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
