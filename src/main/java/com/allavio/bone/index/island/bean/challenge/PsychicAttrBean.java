/*
 * Holds one attribute entry of a hero, read from a JSON object with name, value, key and an
 * optional avatar image, and reports whether the entry is locked from its value text.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 首页-岛屿-首页-我的英雄篇-灵兽属性
 */
public class PsychicAttrBean extends BaseBean {
    private String name;
    private String value;
    private String key;
    private ImageBean avatar;

    public PsychicAttrBean(JSONObject data) {
        super();
        // Parsing runs in the constructor, so a null object yields an entry whose fields are all
        // null.
        parse(data);
    }

    public void parse(JSONObject data) {
        if(data == null){
            return;
        }
        setName(data.getString("name"));
        setValue(data.getString("value"));
        setKey(data.getString("key"));
        if(data.containsKey("avatar")){
            setAvatar(new ImageBean().parserJson4(data.getJSONObject("avatar")));
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public boolean isLocked(){
        // Locked means the value contains an ASCII or full-width question mark, e.g. "??" is
        // locked and "120" is not.
        return value.contains("?") || value.contains("？");
    }
}
