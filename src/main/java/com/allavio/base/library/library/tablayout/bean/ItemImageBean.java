/*
 * An image tab. Its constructor sets type to 1, which tells it apart from the text tabs.
 */
package com.allavio.base.library.library.tablayout.bean;

/**
 * 图片Tab：选中与未选中的图片地址，宽高为0时使用布局中的大小
 */
public class ItemImageBean extends BaseTabItemBean {
    public String imgUrlSeleted;
    public String imgUrlNormal;
    public int width;
    public int height;

    public ItemImageBean() {
        type = 1;
    }
}
