/*
 * Carries the label, int icon and left and right margins of one material category tab, and exposes
 * them only through getters.
 */
package com.sytera.gallery.widget.bean;

/**
 * 素材分类 Tab 的数据：名称、图标与左右间距
 */
public class MaterialTabItemBean {
    private String text;
    private int icon;
    private int leftMargin;
    private int rightMargin;

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }
}
