/*
 * Plain data holder for two text pieces, an int count, two icon images, a marker string and a list
 * of avatar images. It holds no logic. Objects read null until set, and the count reads 0.
 */
package com.allavio.mall.content.circle.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class CircleTopWalkBarBean {
    private String prefix;
    private String suffix;
    private int num;
    private ImageBean arrow_icon;
    private String more_mark;
    private ImageBean walk_dog_icon;
    private ArrayList<ImageBean> avatars;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public ArrayList<ImageBean> getAvatars() {
        // This returns the stored list itself, so callers' changes are visible here. It stays null
        // until setAvatars is called.
        return avatars;
    }

    public void setAvatars(ArrayList<ImageBean> avatars) {
        this.avatars = avatars;
    }

    public String getMore_mark() {
        return more_mark;
    }

    public void setMore_mark(String more_mark) {
        this.more_mark = more_mark;
    }



    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ImageBean getWalk_dog_icon() {
        return walk_dog_icon;
    }

    public void setWalk_dog_icon(ImageBean walk_dog_icon) {
        this.walk_dog_icon = walk_dog_icon;
    }

    public ImageBean getArrow_icon() {
        return arrow_icon;
    }

    public void setArrow_icon(ImageBean arrow_icon) {
        this.arrow_icon = arrow_icon;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}
