/*
 * Plain holder for a divider's height and background color; nothing here converts the height to
 * pixels or checks the color string.
 */
package com.allavio.mall.content.circle.bean;

/**
 * 分割栏：高度(dp)和背景色，由fastjson按字段名填充
 */
public class CircleDividerBean {

    private int height;
    private String bg_color;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }
}
