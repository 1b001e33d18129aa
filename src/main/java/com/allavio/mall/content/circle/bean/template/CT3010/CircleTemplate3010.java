/*
 * Reads the aid of the post that a like, comment or divider row belongs to. It accepts either a
 * fastjson object or an org.json object, and a null object leaves the current aid untouched.
 */
package com.allavio.mall.content.circle.bean.template.CT3010;

import com.alibaba.fastjson.JSONObject;

/**
 * 模板3010（点赞、评论、分割线）的基础字段：所属动态的aid
 */
public class CircleTemplate3010 {

    private String aid;

    public void parse(JSONObject dataJson) {
        if (null == dataJson) {
            return;
        }
        setAid(dataJson.getString("aid"));
    }

    public void parse(org.json.JSONObject dataJson) {
        if (null == dataJson) {
            return;
        }
        // optString never returns null for a missing key, while the fastjson overload's getString
        // does, so the two overloads can leave different values for the same absent aid.
        setAid(dataJson.optString("aid"));
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
