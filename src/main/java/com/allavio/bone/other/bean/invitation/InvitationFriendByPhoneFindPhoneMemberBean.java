/*
 * Holds the nickname, avatar and recent dynamic count of a user found by phone, filled from the
 * member JSON object by parse.
 */
package com.allavio.bone.other.bean.invitation;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class InvitationFriendByPhoneFindPhoneMemberBean {

    private String nickname;
    private ImageBean avatar;
    private String lastDynamicNum;

    public InvitationFriendByPhoneFindPhoneMemberBean() {

    }

    public InvitationFriendByPhoneFindPhoneMemberBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject data) {
        // A null object leaves every field null, so the JSON constructor tolerates a missing
        // object.
        if (data == null) {
            return;
        }
        setNickname(data.getString("nickname"));
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(data.getJSONObject("avatar"));
        setAvatar(imageBean);
        setLastDynamicNum(data.getString("last_dynamic_num"));
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public String getLastDynamicNum() {
        return lastDynamicNum;
    }

    public void setLastDynamicNum(String lastDynamicNum) {
        // A count of "0" is stored as "", so a zero count displays as blank; any other value, null
        // included, is kept as it is.
        this.lastDynamicNum = "0".equals(lastDynamicNum) ? "" : lastDynamicNum;
    }
}
