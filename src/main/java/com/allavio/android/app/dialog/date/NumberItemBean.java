/*
 * One row of a number picker list. It is either a placeholder used as padding at the ends of a
 * list, or a real value that may be pre-selected and may show custom text instead of its number.
 * The setters return this, so calls can be chained.
 */
package com.allavio.android.app.dialog.date;

/**
 * 数字动态选择的时候对应的数据对象
 */
public class NumberItemBean {

    public  boolean isPlaceHolder;
    /**
     * 当前的数字
     */
    public int value ;
    /**
     * 当前是否是选中状态
     */
    public boolean selected;
    /**
     * 自定义展示的文字
     */
    public String customValue;
    /**
     * 自定义展示模式
     */
    public boolean showCustom;

    /**
     * Placeholder row. value is -1, and showCustom is on with empty text, so the adapter displays
     * it blank.
     */
    public NumberItemBean(){
        isPlaceHolder =true;
        value = -1;
        selected = false;
        customValue = "";
        showCustom = true;
    }

    /**
     * Real row. showCustom starts off, so the number is shown; DateDialogHelper turns it on when
     * the bean has a name.
     */
    public NumberItemBean(int value,boolean selected) {
        isPlaceHolder = false;
        this.value = value;
        this.selected = selected;
        this.showCustom = false;
        this.customValue = "";
    }

    public NumberItemBean setValue(int value) {
        this.value = value;
        return this;
    }

    public NumberItemBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public NumberItemBean setShowCustom( boolean showCustom) {
        this.showCustom = showCustom;
        return this;
    }

    public NumberItemBean setCustomValue(String customValue) {
        this.customValue = customValue;
        return this;
    }

    public NumberItemBean setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
        return this;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowCustom() {
        return showCustom;
    }

    public String getCustomValue() {
        return customValue;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }
}
