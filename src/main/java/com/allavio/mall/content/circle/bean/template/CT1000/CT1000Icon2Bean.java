/*
 * Carries an avatar image, a caption and a pet flag from an org.json object, and passes 2 to the
 * BaseBean constructor; a null object leaves all three fields unchanged.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import org.json.JSONObject;

/**
 * type=2 头像 -- 文案
 */
public class CT1000Icon2Bean extends BaseBean implements JSONHelper.IData_ {
    private ImageBean avatar;
    private String text;
    private boolean isPet;

    public CT1000Icon2Bean() {
        super(2);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Only an is_pet of exactly 1 sets the flag; an absent key reads as 0, so it and any other
        // number give false.
        setPet(jsonObject.optInt("is_pet") == 1);
        setAvatar(new ImageBean().parserJson4(jsonObject.optJSONObject("avatar")));
        setText(jsonObject.optString("text"));
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getText() {
        return text;
    }

    public boolean isPet() {
        return isPet;
    }
}
