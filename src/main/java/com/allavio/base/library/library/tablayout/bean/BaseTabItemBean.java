/*
 * Base of the tab item beans. ItemImageBean sets type to 1 in its constructor; the text beans keep
 * the default 0.
 */
package com.allavio.base.library.library.tablayout.bean;

/**
 * Tab数据基类；type：0为文字，1为图片
 */
public class BaseTabItemBean {
    public int type = 0;
}
