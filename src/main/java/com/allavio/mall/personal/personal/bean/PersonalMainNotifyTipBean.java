/*
 * Holds the unread message count and the icon for a message tip, parsed from a fastjson object in
 * which the icon can arrive in two forms.
 */
package com.allavio.mall.personal.personal.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 消息提示
 */
public class PersonalMainNotifyTipBean {
    private int unreadNum;
    private String icon;
    private ImageBean iconBean;
    public PersonalMainNotifyTipBean() {
    }

    public PersonalMainNotifyTipBean(JSONObject jsonObject) {
        this.parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if(null == jsonObject){
            return;
        }
        // A missing count reads as 0, and it is set before the icon checks so it survives the
        // early return below.
        this.setUnreadNum(jsonObject.getIntValue("unread_num"));
        String iconStr = jsonObject.getString("icon");
        if(TextUtils.isEmpty(iconStr)){
            return;
        }
        // icon 可能是图片地址，也可能是图片对象的JSON
        if(iconStr.startsWith("http")){
            final ImageBean imageBean = new ImageBean();
            imageBean.setUrl(iconStr);
            this.setIconBean(imageBean);
            this.setIcon(iconStr);
        }else if(iconStr.startsWith("{")){
            final ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(jsonObject.getJSONObject("icon"));
            this.setIconBean(imageBean);
        }
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconBean(ImageBean iconBean) {
        this.iconBean = iconBean;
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
}
