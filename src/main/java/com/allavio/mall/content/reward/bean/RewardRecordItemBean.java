/*
 * Holds the texts and avatar of one reward record row, all set through setters after construction.
 * The time and text are kept as the strings given, with no formatting or trimming. There is no
 * explicit constructor, so the item type comes from BaseBean's no-argument constructor.
 */
package com.allavio.mall.content.reward.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 打赏记录的一行，由 RewardRecordPresenter 从 "list" 的每一项填入
 */
public class RewardRecordItemBean extends BaseBean {
    private String nickname;
    private String uid;
    private String time;
    private String text;
    private ImageBean avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }
}
