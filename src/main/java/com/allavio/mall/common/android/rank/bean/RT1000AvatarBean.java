package com.allavio.mall.common.android.rank.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The avatar of a rank row: how it is drawn ("image", "circle_image", ...) and its image url.
 */
public class RT1000AvatarBean {
    private String type;
    private String value;

    /**
     * A null object leaves both fields as they were.
     */
    public void parse(JSONObject object) {
        if (object != null) {
            type = object.getString("type");
            value = object.getString("value");
        }
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
