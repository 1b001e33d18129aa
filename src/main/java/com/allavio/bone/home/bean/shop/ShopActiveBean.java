/*
 * Holds one activity line of the shop block: a pet flag, a text and an avatar image.
 * JSONHelper.parseArray creates it and fills it through the IData parse method.
 */
package com.allavio.bone.home.bean.shop;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class ShopActiveBean implements JSONHelper.IData {
    private boolean isPet;
    private String text;
    private ImageBean avatar;
    public ShopActiveBean() {

    }

    @Override
    public void parse(JSONObject json) {
        // A null object leaves every field unset; a missing is_pet key reads as false through
        // getBooleanValue.
        if(json != null) {
            setPet(json.getBooleanValue("is_pet"));
            setText(json.getString("text"));
            setAvatar(new ImageBean().parserJson4(json.getJSONObject("avatar")));
        }
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public boolean isPet() {
        return isPet;
    }

    public String getText() {
        return text;
    }

    public ImageBean getAvatar() {
        return avatar;
    }
}
