/*
 * Holds the posting user's id and avatar, filled from a fastjson object; parse returns early on
 * null, so a bean built from missing JSON keeps a null uid and avatar.
 */
package com.allavio.bone.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishUserBean {
    /**
     * 宠友Id
     */
    private String uid;
    /**
     * 头像
     */
    private ImageBean avatar;

    public PublishUserBean() {
    }

    public PublishUserBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setUid(jsonObject.getString("uid"));
        ImageBean avatar = new ImageBean();
        // avatar is a fresh ImageBean on every non-null parse, even when the avatar key is absent.
        avatar.parserJson4(jsonObject.getJSONObject("avatar"));
        setAvatar(avatar);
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
