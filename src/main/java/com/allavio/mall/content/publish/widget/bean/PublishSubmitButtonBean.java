/*
 * Holds what the publish button shows: its type, text and a drawable resource id.
 */
package com.allavio.mall.content.publish.widget.bean;

import androidx.annotation.DrawableRes;

/**
 * 发布按钮：类型 0 图片 1 文字
 */
public class PublishSubmitButtonBean {
    /**
     * Not validated: any int is stored as given.
     */
    private int buttonType;
    private String text;
    @DrawableRes
    private int icon;

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
