/*
 * Reads both values in the constructor, which needs a non-null object; the JSON object itself is
 * not kept.
 */
package com.allavio.bone.order.evaluation.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * An order's earlier review: its star rating and text.
 */
public class GoodReplyBean {
    private float starNum;
    private String content;

    public GoodReplyBean(JSONObject data) {
        // getFloatValue gives 0 when "star_num" is missing.
        starNum = data.getFloatValue("star_num");
        content = data.getString("content");
    }

    public float getStarNum() {
        return starNum;
    }

    public String getContent() {
        return content;
    }
}
