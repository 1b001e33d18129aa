/*
 * Holds the level and icon strings of the cp_obj entry of a message, read from JSON in the
 * constructor.
 */
package com.allavio.bone.message.bean.main;

import com.alibaba.fastjson.JSONObject;

public class MessageCPBean {

    private String level;
    private String icon;

    public MessageCPBean(){

    }

    /**
     * A null or empty json leaves both fields null instead of failing.
     */
    public MessageCPBean(JSONObject json) {
        if (null != json && !json.isEmpty()) {
            setIcon(json.getString("icon"));
            setLevel(json.getString("level"));

        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLevel() {
        return level;
    }

    public String getIcon() {
        return icon;
    }
}
