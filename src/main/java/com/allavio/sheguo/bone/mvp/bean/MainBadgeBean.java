/*
 * Holds a badge's style and count as strings, filled by parse from the "style" and "num" keys of a
 * fastjson object.
 */
package com.allavio.sheguo.bone.mvp.bean;

import com.alibaba.fastjson.JSONObject;

public class MainBadgeBean {
    /**
     * style :
     * num : 5
     */

    public String style;
    public String num;

    public MainBadgeBean() {
    }

    /**
     * Both values stay strings, and a missing key sets the field to null.
     */
    public void parse(JSONObject object) {
        setStyle(object.getString("style"));
        setNum(object.getString("num"));
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
