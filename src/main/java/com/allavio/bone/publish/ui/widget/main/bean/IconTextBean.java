/*
 * Pairs an icon resource id with a label and a selection flag; the flag starts false in both
 * constructors and changes only through setSelected.
 */
package com.allavio.bone.publish.ui.widget.main.bean;

public class IconTextBean {
    private int iconRes;
    private String text;
    private boolean isSelected;

    public IconTextBean(){}

    public IconTextBean(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
