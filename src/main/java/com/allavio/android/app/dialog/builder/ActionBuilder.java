/*
 * Holds the label and click listener for each of the dialog's three buttons: negative, neutral and
 * positive. BaseDialogBuilder builds a button bar only when an ActionBuilder is set and the dialog
 * mode is not 0. It then passes the ActionBuilder to DialogActionView.apply, which reads these
 * values back through the getters.
 */
package com.allavio.android.app.dialog.builder;

import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;

/**
 * 实现对话框的事件部分的参数信息
 */
public class ActionBuilder {
    /**
     * 对话框取消时的事件
     */
    private OnDialogButtonClickListener negativeButtonListener;
    /**
     * 对话框中需要显示的取消按钮的文字
     */
    private String negativeName;

    /**
     * 对话框中需要显示的中间按钮的文字
     */
    private String neutralName;
    /**
     * 对话框中默认使用的中间按钮的事件处理接口
     */
    private OnDialogButtonClickListener neutralButtonListener;


    /**
     * 对话框中需要显示的确定按钮的文字
     */
    private String positiveName;
    /**
     * 对话框中确定按钮的处理接口
     */
    private OnDialogButtonClickListener positiveButtonListener;

    /**
     * Each setter returns this so calls can be chained; nothing is validated, and passing null
     * clears the value.
     */
    public ActionBuilder setNegativeName(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public ActionBuilder setNeutralName(String neutralName) {
        this.neutralName = neutralName;
        return this;
    }

    public ActionBuilder setPositiveName(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public ActionBuilder setNegativeButtonListener(OnDialogButtonClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
        return this;
    }

    public ActionBuilder setNeutralButtonListener(OnDialogButtonClickListener neutralButtonListener) {
        this.neutralButtonListener = neutralButtonListener;
        return this;
    }

    public ActionBuilder setPositiveButtonListener(OnDialogButtonClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
        return this;
    }

    /**
     * Getters return null for any name or listener that was never set; how a null is shown is left
     * to the view that reads them.
     */
    public String getNegativeName() {
        return negativeName;
    }

    public String getNeutralName() {
        return neutralName;
    }

    public String getPositiveName() {
        return positiveName;
    }

    public OnDialogButtonClickListener getNegativeButtonListener() {
        return negativeButtonListener;
    }

    public OnDialogButtonClickListener getNeutralButtonListener() {
        return neutralButtonListener;
    }

    public OnDialogButtonClickListener getPositiveButtonListener() {
        return positiveButtonListener;
    }
}
