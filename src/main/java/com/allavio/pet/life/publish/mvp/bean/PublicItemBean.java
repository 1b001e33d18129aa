/*
 * One option row of the publish page: tag says which option it is, title and tips are its texts,
 * and two ImageBean icons sit at either side of it.
 */
package com.allavio.pet.life.publish.mvp.bean;

import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 发布页选项（"items" 数组的一项：位置、隐私、关联服务等，由 tag 区分）
 */
public class PublicItemBean {
    private String tag;
    private String title;
    private String tips;
    /**
     * left_icon and right_icon keep their underscores in the getter and setter names; either is
     * null until it is set.
     */
    private ImageBean left_icon;
    private ImageBean right_icon;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ImageBean getLeft_icon() {
        return left_icon;
    }

    public void setLeft_icon(ImageBean left_icon) {
        this.left_icon = left_icon;
    }

    public ImageBean getRight_icon() {
        return right_icon;
    }

    public void setRight_icon(ImageBean right_icon) {
        this.right_icon = right_icon;
    }
}
