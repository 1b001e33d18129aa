/*
 * Holds a constellation name and icon that can be filled from either a fastjson or an org.json
 * object. Each constructor forwards to the parse overload for its type, and both overloads apply
 * the same rule and write through the setters.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CT1000ConstellationBean {
    /**
     * 名称
     */
    private String name;
    /**
     * icon
     */
    private ImageBean icon;

    public CT1000ConstellationBean(){

    }

    public CT1000ConstellationBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public CT1000ConstellationBean(org.json.JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // Without a name key nothing is read, so the icon is skipped too and earlier values stay.
        if (jsonObject == null || !jsonObject.containsKey("name")) {
            return;
        }
        setName(jsonObject.getString("name"));
        setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
    }

    public void parse(org.json.JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("name")) {
            return;
        }
        // An absent or non-object icon reaches parserJson4 as null.
        setName(jsonObject.optString("name"));
        setIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("icon")));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public ImageBean getIcon() {
        return icon;
    }
}
