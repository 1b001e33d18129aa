/*
 * Holds the author details of a PK news item, read from the user_info object by
 * PKDNewsItemBean.parse; the strings and the member level are copied across as they are, and the
 * avatar object is wrapped in an ImageBean.
 */
package com.allavio.mall.content.pk.detail.bean.news;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *     Description: 作者信息
 *     "user_info":{
 *        "pet_name":"宠物名称",
 *        "nickname":"用户昵称",
 *        "avatar":{},
 *        "member_level":2
 *     }
 * </pre>
 */
public class PKDNewsUserBean {
    /**头像对象*/
    private ImageBean avatar;
    /**宠物名称*/
    private String petName;
    /**用户昵称*/
    private String nickname;
    /**用户vip等级*/
    private int memberLevel;

    public void parse(JSONObject item){
        // With a null object nothing is overwritten, so the bean keeps its earlier values.
        if(item == null){
            return;
        }
        setPetName(item.getString("pet_name"));
        setNickname(item.getString("nickname"));
        setAvatar(new ImageBean().parserJson4(item.getJSONObject("avatar")));
        // member_level falls back to 0 when the key is missing or null.
        setMemberLevel(item.getIntValue("member_level"));
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getPetName() {
        return petName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMemberLevel() {
        return memberLevel;
    }
}
