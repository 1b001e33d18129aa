/*
 * Plain holder for a title string and two ImageBean values stored under rank_icon_off and
 * rank_icon_on, with one getter and setter each and nothing computed; unset fields read back as
 * null.
 */
package com.allavio.activity.dung.bean.rank;

import com.allavio.mall.common.android.bean.ImageBean;

public class HungRankTitleItemBean {
    private String title;
    private ImageBean rank_icon_off;
    private ImageBean rank_icon_on;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageBean getRank_icon_off() {
        return rank_icon_off;
    }

    public void setRank_icon_off(ImageBean rank_icon_off) {
        this.rank_icon_off = rank_icon_off;
    }

    public ImageBean getRank_icon_on() {
        return rank_icon_on;
    }

    public void setRank_icon_on(ImageBean rank_icon_on) {
        this.rank_icon_on = rank_icon_on;
    }
}
