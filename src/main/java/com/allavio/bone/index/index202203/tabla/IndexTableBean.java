package com.allavio.bone.index.index202203.tabla;

import com.allavio.mall.common.android.bean.ImageBean;

/**
 * One tab of the circle index: its type and text, its icons and the tip image over it.
 */
public class IndexTableBean {
    public final String type;
    public final String text;
    public String icon;
    public String checkIcon;
    public ImageBean statusImg;

    public IndexTableBean(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCheckIcon(String checkIcon) {
        this.checkIcon = checkIcon;
    }

    public void setStatusImg(ImageBean statusImg) {
        this.statusImg = statusImg;
    }
}
