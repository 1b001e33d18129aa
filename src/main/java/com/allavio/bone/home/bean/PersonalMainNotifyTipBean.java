/*
 * Parses notification-tip state: a prop count, an unread count, a waiting-avatar flag, and an icon
 * that arrives either as a URL string or as an image object. getIntValue turns missing numbers
 * into 0. The fields are declared after parse and are set only through the setters.
 */
package com.allavio.bone.home.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PersonalMainNotifyTipBean {
    public void parse(final JSONObject json){
        if(null == json){
            return;
        }
        setPropNum(json.getIntValue("prop_num"));
        setUnreadNum(json.getIntValue("unread_num"));
        // Only the exact value 1 sets the flag. A missing key, 0 or any other number clears it.
        setWaitEquipAlbum(json.getIntValue("wait_equip_album") == 1);
        String icon = json.getString("icon");
        // Returning early on an empty icon leaves icon and iconBean at their previous values,
        // which are null on a fresh instance.
        if(TextUtils.isEmpty(icon)){
            return;
        }
        // In the URL form, the URL is wrapped in an ImageBean, and the raw string is also stored
        // in icon.
        if(icon.startsWith("http")){
            ImageBean imgBean = new ImageBean();
            imgBean.setUrl(icon);
            setIconBean(imgBean);
            setIcon(icon);
        }else if(icon.startsWith("{")){
            ImageBean imgBean = new ImageBean();
            imgBean.parserJson4(json.getJSONObject("icon"));
            setIconBean(imgBean);
        }

    }
    private int propNum;
    private int unreadNum;
    private String icon;
    private ImageBean iconBean;

    //是否有待分配宠物头像
    private boolean waitEquipAlbum = false;

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconBean(ImageBean iconBean) {
        this.iconBean = iconBean;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getIcon() {
        return icon;
    }

    public ImageBean getIconBean() {
        return iconBean;
    }

    public int getPropNum() {
        return propNum;
    }

    public boolean isWaitEquipAlbum() {
        return waitEquipAlbum;
    }

    public void setWaitEquipAlbum(boolean waitEquipAlbum) {
        this.waitEquipAlbum = waitEquipAlbum;
    }
}
