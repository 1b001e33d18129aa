/*
 * Wraps the aid of an adjacent post, which the constructor reads through parse. Calling parse
 * again with another object overwrites the aid, while a null object keeps the old one.
 */
package com.allavio.mall.content.detail.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 上一篇/下一篇动态，aid用于加载相邻的动态；对象为空时aid为null
 */
public class CircleDetailNextArticleBean {

    private String aid;

    public CircleDetailNextArticleBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        setAid(object.getString("aid"));
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
