/*
 * A tag with text, icon and target, parsed at construction. Only objects containing a "text" key
 * are read; otherwise all three fields stay null.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class DayTestTagBean {
    private ImageBean icon;
    private String text;
    private EpetTargetBean target;

    public DayTestTagBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if(jsonObject != null && jsonObject.containsKey("text")){
            setText(jsonObject.getString("text"));
            setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
            // Here the target is built from a string value, while the model and pet beans build
            // theirs from a JSON object.
            setTarget(new EpetTargetBean(jsonObject.getString("target")));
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
