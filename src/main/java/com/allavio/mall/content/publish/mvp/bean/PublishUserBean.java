/*
 * Holds the publishing user's uid and avatar image. These are filled from a fastjson object by
 * parse, either directly or through the JSON constructor.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * {
 * "uid": "",//用户id
 * "avatar": {} //头像对象，公共模块头像
 * }
 */
public class PublishUserBean {
    private String uid;
    private ImageBean avatar;

    public PublishUserBean() {
    }

    public PublishUserBean(JSONObject object) {
        parse(object);
    }

    /**
     * A null object returns early, so a bean built from null keeps uid and avatar null. Otherwise
     * avatar is always a fresh ImageBean, even if "avatar" is missing.
     */
    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        setUid(object.getString("uid"));
        ImageBean bean = new ImageBean();
        bean.parserJson4(object.getJSONObject("avatar"));
        setAvatar(bean);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }
}
