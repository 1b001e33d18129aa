/*
 * A text tab with selected and normal icon URLs. Only the implicit no-argument constructor exists,
 * so text and icons are set after construction.
 */
package com.allavio.base.library.library.tablayout.bean;

/**
 * 文字加图标Tab：选中与未选中的图标地址
 */
public class ItemTextIconBean extends ItemTextBean {
    public String imgUrlSeleted;
    public String imgUrlNormal;

    public void setImgUrlSeleted(String imgUrlSeleted) {
        this.imgUrlSeleted = imgUrlSeleted;
    }

    public void setImgUrlNormal(String imgUrlNormal) {
        this.imgUrlNormal = imgUrlNormal;
    }
}
