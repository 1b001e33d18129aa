/*
 * A settings badge bean. num defaults to 0 and style to null until set, with getters and setters
 * for binding.
 */
package com.allavio.bone.home.bean.setting;

/**
 * 设置-dialog-显示项的角标：数量与样式（"num" 显示数字）
 */
public class SettingTipBean {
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
