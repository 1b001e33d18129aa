package com.allavio.mall.common.android.package_.bean;

/**
 * One recent sale of a prop: the seller's avatar and nickname, what was sold and when.
 */
public class PropSellRecordBean {
    private String avatar;
    private String nickname;
    private String sale_text;
    private String time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSale_text() {
        return sale_text;
    }

    public void setSale_text(String sale_text) {
        this.sale_text = sale_text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
