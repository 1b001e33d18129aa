package com.allavio.bone.shop.widget.apply.form.bean;

/**
 * @desc : 表单项分割线的值（高度、颜色、左右边距）
 */
public class DividerValueBean {

    private int width;//分割线高度
    private int color;//分割线颜色
    private float leftMargin;//左边距
    private float rightMargin;//右边距

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
    }
}
