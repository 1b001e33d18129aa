/*
 * Holds the title text, visibility flags, right-hand icon and click listeners for a dialog's title
 * bar. BaseDialogBuilder checks it with hasTitle and, when that passes, hands it to
 * DialogTitleView.apply to build the bar.
 */
package com.allavio.android.app.dialog.builder;

import android.text.TextUtils;
import android.view.View;

/**
 * 对话框中标题部分的构建参数信息实现
 */
public class HeadBuilder{
    /**
     * 默认对话框是否显示标题
     */
    private boolean visibility = true;
    /**
     * 默认对话框标题下方是否显示分隔线
     */
    private boolean visibilityLine = true;
    /**
     * 默认不显示标题栏右侧图标
     */
    private boolean visibilityRightIcon = false;
    /**
     * 标题栏右侧的图标
     */
    private int rightIconResource = -1;
    /**
     * 对话框标题文字
     */
    private CharSequence title;
    /**
     * 标题栏右侧图标点击事件侦听器
     */
    private View.OnClickListener onRightIconClickListener;
    /**
     * 用于标题文字被点击时候的响应事件
     */
    private View.OnClickListener onTitleViewClickListener;

    /**
     * Reapplies the same defaults as the field initialisers: title and divider line visible, right
     * icon hidden.
     */
    public HeadBuilder(){
        setVisibility(true);
        setVisibilityLine(true);
        setVisibilityRightIcon(false);
    }

    public HeadBuilder setVisibility(boolean visibility) {
        this.visibility = visibility;
        return this;
    }

    public HeadBuilder setVisibilityLine(boolean visibilityLine) {
        this.visibilityLine = visibilityLine;
        return this;
    }

    public HeadBuilder setVisibilityRightIcon(boolean visibilityRightIcon) {
        this.visibilityRightIcon = visibilityRightIcon;
        return this;
    }

    public HeadBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Stores the resource id as given; -1 is the starting value when none has been set.
     */
    public HeadBuilder setRightIconResource(int rightIconResource) {
        this.rightIconResource = rightIconResource;
        return this;
    }

    public HeadBuilder setOnRightIconClickListener(View.OnClickListener onRightIconClickListener) {
        this.onRightIconClickListener = onRightIconClickListener;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit in a call chain.
     */
    public void setOnTitleViewClickListener(View.OnClickListener onTitleViewClickListener){
        this.onTitleViewClickListener = onTitleViewClickListener;
    }

    public boolean isVisibility() {
        return visibility;
    }

    /**
     * True when the title is neither null nor empty; BaseDialogBuilder needs both this and
     * isVisibility before it shows a title.
     */
    public boolean isNoEmpty(){
        return !TextUtils.isEmpty(getTitle());
    }

    public boolean isVisibilityLine() {
        return visibilityLine;
    }

    public boolean isVisibilityRightIcon() {
        return visibilityRightIcon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getRightIconResource() {
        return rightIconResource;
    }

    public View.OnClickListener getOnRightIconClickListener() {
        return onRightIconClickListener;
    }

    public View.OnClickListener getOnTitleViewClickListener() {
        return onTitleViewClickListener;
    }
}
