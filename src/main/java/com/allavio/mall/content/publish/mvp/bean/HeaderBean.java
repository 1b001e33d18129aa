/*
 * Holds one header entry of the publish page, parsed from a server JSON object: pet id, avatar,
 * pet flag, checked state and the hint text for the post box. A null JSON object leaves every
 * field unset.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 头部数据
 */
public class HeaderBean extends BaseBean {

    /**
     * avatar : {"has_badge":true,"img_url":"https://img.example/avatar.jpg/100x100","show_type":1,"type":0}
     * is_pet : true
     * pid : 1
     */
    private String pid;
    private ImageBean avatar;
    private boolean isPet;
    private String placeholder;

    public HeaderBean() {
    }

    public HeaderBean(JSONObject dataInfo) {
        parse(dataInfo);
    }

    public void parse(JSONObject dataInfo) {
        if(dataInfo == null){
            return;
        }
        // getBooleanValue yields false for a missing key, so an absent is_pet or is_checked means
        // false.
        setPet(dataInfo.getBooleanValue("is_pet"));
        ImageBean headImg = new ImageBean();
        // The avatar is always replaced with a new ImageBean, even when the avatar key is missing.
        headImg.parserJson4(dataInfo.getJSONObject("avatar"));
        setAvatar(headImg);
        // getString turns a numeric pid into text; for example, pid 1 becomes "1".
        setPid(dataInfo.getString("pid"));
        setCheck(dataInfo.getBooleanValue("is_checked"));
        //发圈提示语
        setPlaceholder(dataInfo.getString("placeholder"));
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public boolean isPet() {
        return isPet;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
