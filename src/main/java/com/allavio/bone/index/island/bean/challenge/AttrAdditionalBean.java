package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;

/**
 * One extra attribute bonus of a pet or the beast: its name, sub name and value.
 */
public class AttrAdditionalBean {
    private String name;
    private String subName;
    private String value;

    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        name = data.getString("name");
        subName = data.getString("sub_name");
        value = data.getString("value");
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getValue() {
        return value;
    }
}
