/*
 * Event value telling a linked view to appear (SHOW) or disappear (HIDE).
 */
package com.allavio.mall.content.publish.dataevent;

/**
 * 关联组件的显示变化：显示或隐藏
 */
public enum NOTIFYCHANGE {
    SHOW,
    HIDE
}
