/*
 * Holds a count string and an icon image, filled from either an org.json or a fastjson object
 * through matching overloads. isDisplay is simply the inverse of isEmpty.
 */
package com.allavio.mall.content.circle.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleHappyBean{
    private String num;
    private ImageBean icon;

    public void parse(JSONObject data){
        if (data != null){
            // optString gives "" for a missing key, which isEmpty treats as empty. The fastjson
            // parse below gives null instead, which is not treated as empty.
            setNum(data.optString("num"));
            setIcon(data.optJSONObject("icon"));
        }
    }

    public void parse(com.alibaba.fastjson.JSONObject data){
        if (data != null){
            setNum(data.getString("num"));
            setIcon(data.getJSONObject("icon"));
        }
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(JSONObject icon) {
        this.icon = new ImageBean().parserJson4(icon);
    }

    public void setIcon(com.alibaba.fastjson.JSONObject icon) {
        this.icon = new ImageBean().parserJson4(icon);
    }

    public boolean isEmpty(){
        // Only "0" and "" count as empty. A null count makes isEmpty false and isDisplay true.
        return "0".equals(num) || "".equals(num);
    }

    public boolean isDisplay(){
        return !isEmpty();
    }

}
