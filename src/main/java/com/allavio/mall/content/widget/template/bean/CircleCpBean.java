/*
 * Holds a display name and three images (own avatar, partner avatar and a connecting icon) read
 * from either a fastjson or an org.json object. Each constructor hands its argument to the
 * matching parse overload, and both overloads fill the same four fields through the setters.
 * isEmpty looks only at the partner avatar, so a bean with a name and its own avatar but no usable
 * cp_avatar still counts as empty.
 */
package com.allavio.mall.content.widget.template.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleCpBean {
    //名称
    private String cpName;
    //头像
    private ImageBean   avatar;
    //CP 头像
    private ImageBean cpAvatar;
    //连接图标
    private ImageBean   connectIcon;

    public CircleCpBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public CircleCpBean(org.json.JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * A null object returns early and leaves every field at its previous value (null for a new
     * bean); fastjson's getString gives null for a missing "cp_name".
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setCpName(jsonObject.getString("cp_name"));
        setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
        setCpAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("cp_avatar")));
        setConnectIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("connect_icon")));
    }

    /**
     * Unlike the fastjson overload, optString yields "" rather than null for a missing "cp_name",
     * so callers may see either value depending on which JSON library produced the data.
     */
    public void parse(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setCpName(jsonObject.optString("cp_name"));
        setAvatar(new ImageBean().parserJson4(jsonObject.optJSONObject("avatar")));
        setCpAvatar(new ImageBean().parserJson4(jsonObject.optJSONObject("cp_avatar")));
        setConnectIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("connect_icon")));
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setCpAvatar(ImageBean cpAvatar) {
        this.cpAvatar = cpAvatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setConnectIcon(ImageBean connectIcon) {
        this.connectIcon = connectIcon;
    }

    public ImageBean getCpAvatar() {
        return cpAvatar;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public ImageBean getConnectIcon() {
        return connectIcon;
    }

    /**
     * Empty when the partner avatar is absent or reports itself empty; the name, own avatar and
     * connect icon play no part in this check.
     */
    public boolean isEmpty() {
        return cpAvatar == null || cpAvatar.isEmpty();
    }
}
