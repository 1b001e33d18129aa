package com.allavio.bone.mall.bean.detail;

/**
 * 详情页模板-分割部分: a spacer of a given height (px), with its padding and colour; height 0
 * hides it.
 */
public class BDTemplateDeviderBean extends BaseTemplateBean {
    private int height;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private String color;

    public BDTemplateDeviderBean(int height) {
        super(TEMPLATE_DIVIDER);
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public String getColor() {
        return color;
    }
}
