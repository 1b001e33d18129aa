/*
 * Holds one activity entry of a shop card and fills it from a JSON object. parse can be called by
 * the generic array parser through the JSONHelper data interface; the accessors only store and
 * return values.
 */
package com.allavio.mall.content.circle.bean.template.CT3022;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import org.json.JSONObject;

public class CT3022ActiveBean extends BaseBean implements JSONHelper.IData_ {
    private String nickname;
    private ImageBean avatar;
    private boolean isPet;
    private String text;

    @Override
    public void parse(JSONObject jsonObject) {
        // A null object leaves every field at its default, so the getters return null or false.
        if (null == jsonObject) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value, so only an explicit 1 marks a pet; 0,
        // 2 or an absent key all give false.
        setPet(jsonObject.optInt("is_pet") == 1);
        setNickname(jsonObject.optString("nickname"));
        setAvatar(new ImageBean().parserJson4(jsonObject.optJSONObject("avatar")));
        setText(jsonObject.optString("text"));
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getNickname() {
        return nickname;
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
