/*
 * Reads a header tag's text, icon image and click target from either a fastjson or an org.json
 * object, with one parse overload per library and the same keys in both.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 个人主页头部的标签
 */
public class PersonalMainHeadTagBean {
    private ImageBean icon;
    private String text;
    private EpetTargetBean target;

    public PersonalMainHeadTagBean(JSONObject jsonObject) {
        this.parse(jsonObject);
    }

    public PersonalMainHeadTagBean(org.json.JSONObject jsonObject) {
        this.parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // Parsing runs only when the key text is present, and otherwise text, icon and target stay
        // null; the target is built from the string form of the target value.
        if (null != jsonObject && jsonObject.containsKey("text")) {
            this.setText(jsonObject.getString("text"));
            this.setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
            this.setTarget(new EpetTargetBean(jsonObject.getString("target")));
        }

    }

    public void parse(org.json.JSONObject jsonObject) {
        if (null != jsonObject && jsonObject.has("text")) {
            // optString and optJSONObject give an empty string or null for missing values instead
            // of throwing.
            this.setText(jsonObject.optString("text"));
            this.setIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("icon")));
            this.setTarget(new EpetTargetBean(jsonObject.optString("target")));
        }
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
