/*
 * Holds the home message counters and their display settings. parse copies them from a JSON object
 * through the setters, and the getters read them back. When parse gets an empty or null object,
 * all fields keep their earlier values.
 */
package com.allavio.sheguo.bone.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 首页消息相关的数据
 */
public class MainMessageBean {
    //未读消息数量
    private int unreadNum;
    /**
     * Filled from "prop_num"; a missing key reads as 0.
     */
    private int propNum;
    //图标
    private String icon;
    //未读消息的显示样式
    private String unreadStyle;

    /**
     * Stays false unless a parsed "wait_equip_album" equals exactly 1.
     */
    private boolean waitEquipAlbum = false;

    public void parse(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        this.setPropNum(data.getIntValue("prop_num"));
        this.setUnreadNum(data.getIntValue("unread_num"));
        this.setUnreadStyle(data.getString("unread_style"));
        // Only the value 1 counts as true. For example, 2, 0 or a missing key all give false.
        this.setWaitEquipAlbum(data.getIntValue("wait_equip_album") == 1);
        this.setIcon(data.getString("icon"));
    }



    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUnreadStyle(String unreadStyle) {
        this.unreadStyle = unreadStyle;
    }

    public void setWaitEquipAlbum(boolean waitEquipAlbum) {
        this.waitEquipAlbum = waitEquipAlbum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public int getPropNum() {
        return propNum;
    }

    public String getIcon() {
        return icon;
    }

    public String getUnreadStyle() {
        return unreadStyle;
    }

    public boolean isWaitEquipAlbum() {
        return waitEquipAlbum;
    }
}
