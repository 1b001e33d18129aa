package com.allavio.mall.personal.setting.bean;

/**
 * Badge of a settings-menu entry: the count and its style ("num" shows the number).
 */
public class TipBean {
    private int num;
    private String style;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
