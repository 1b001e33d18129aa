/*
 * Holds one entry of the like list. The JSON constructor fills it from an object with the keys
 * uid, nickname, time, avatar, target and member_level, and a null object leaves every field at
 * its default. The like-list fragment builds one of these for each element of a response's "list"
 * array.
 */
package com.allavio.mall.content.detail_news.bean.like;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 喜欢列表的单项数据：
 * uid、nickname、time、avatar（头像图片）、
 * target（点击头像跳转目标）、member_level
 */
public class CDNTemplateNewLikeItemBean extends BaseBean {
    private String uid;
    private String nickname;
    private String time;
    /**
     * Created up front so that parserJson4 can fill it in place, and so that getAvatar returns an
     * object even when the constructor gets null JSON (as long as setAvatar is never given null).
     */
    private ImageBean avatar    = new ImageBean();
    private EpetTargetBean target;
    private int member_level;

    /**
     * Missing string keys come back as null, and a missing member_level reads as 0 through
     * fastjson's getIntValue. target is only assigned when json is non-null, so it stays null for
     * null input.
     */
    public CDNTemplateNewLikeItemBean(JSONObject json) {
        super(0);
        if (json != null) {
            setUid(json.getString("uid"));
            setNickname(json.getString("nickname"));
            setTime(json.getString("time"));
            avatar.parserJson4(json.getJSONObject("avatar"));
            target = new EpetTargetBean(json.getJSONObject("target"));
            setMemberLevel(json.getIntValue("member_level"));
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public int getMemberLevel() {
        return member_level;
    }

    public void setMemberLevel(int memberLevel) {
        this.member_level = memberLevel;
    }
}
